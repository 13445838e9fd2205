package com.sylevo.cp365.util;

import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;

import org.xml.sax.XMLReader;

/**
 * Text in colors and pixel sizes through Html: wrapWithFont marks a piece of text, fromHtml turns
 * the marked text into spans (Html alone ignores font sizes). Line breaks are kept.
 */
public class HtmlFontUtil {

    private static final String SIZE_TAG = "fontsize";

    /** The text, HTML-escaped, in the color (e.g. "#222222") and at sizePx pixels. */
    public static String wrapWithFont(String color, int sizePx, String text) {
        return "<font color='" + color + "'><" + SIZE_TAG + sizePx + ">" + TextUtils.htmlEncode(text == null ? "" : text)
                + "</" + SIZE_TAG + sizePx + "></font>";
    }

    @SuppressWarnings("deprecation")
    public Spanned fromHtml(String html) {
        return Html.fromHtml(html.replace("\n", "<br>"), null, new SizeTagHandler());
    }

    private static class SizeTagHandler implements Html.TagHandler {

        @Override
        public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
            String lowerTag = tag.toLowerCase();
            if (!lowerTag.startsWith(SIZE_TAG)) {
                return;
            }
            int size;
            try {
                size = Integer.parseInt(lowerTag.substring(SIZE_TAG.length()));
            } catch (NumberFormatException e) {
                return;
            }
            if (opening) {
                output.setSpan(new SizeMark(), output.length(), output.length(), Spanned.SPAN_MARK_MARK);
                return;
            }
            SizeMark[] marks = output.getSpans(0, output.length(), SizeMark.class);
            if (marks.length == 0) {
                return;
            }
            SizeMark mark = marks[marks.length - 1];
            int start = output.getSpanStart(mark);
            output.removeSpan(mark);
            if (start < output.length()) {
                output.setSpan(new AbsoluteSizeSpan(size), start, output.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    private static class SizeMark {
    }
}
