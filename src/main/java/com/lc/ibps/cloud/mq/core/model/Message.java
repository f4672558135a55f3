package com.lc.ibps.cloud.mq.core.model;

import java.io.Serializable;

/**
 * 消息，序列化后发送到交换机
 *
 */
public interface Message<T> extends Serializable {

	/**
	 * 交换机，为空时使用默认交换机
	 */
	String getExchange();

	/**
	 * 路由键，为空时使用默认路由键
	 */
	String getRouting();
}
