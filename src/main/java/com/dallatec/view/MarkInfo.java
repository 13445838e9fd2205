package com.dallatec.view;

/**
 * 标志数据信息
 */
public final class MarkInfo {
	/**
	 * 标志类型
	 */
	public int type;
	
	/**
	 * 时间戳
	 */
	public long timestamp;
	
	/**
	 * 持续时间
	 */
	public long duration;
	
	/**
	 * 标签
	 */
	public String label;
}
