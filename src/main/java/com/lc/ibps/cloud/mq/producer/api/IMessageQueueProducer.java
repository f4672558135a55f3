package com.lc.ibps.cloud.mq.producer.api;

import com.lc.ibps.cloud.mq.core.model.Message;

/**
 * 消息队列生产者
 *
 */
public interface IMessageQueueProducer<T extends Message<?>> {

	/**
	 * 发送消息，消息未指定交换机或路由时使用默认值
	 */
	void push(T message);
}
