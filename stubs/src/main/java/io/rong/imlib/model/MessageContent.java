// Stand-in for the RongCloud IM SDK (io.rong.imlib.model.MessageContent), which can't be had here: no registry
// serves it. The base of every message body; encode() gives the body as the JSON bytes sent over the wire.
package io.rong.imlib.model;

public abstract class MessageContent {
    public abstract byte[] encode();
}
