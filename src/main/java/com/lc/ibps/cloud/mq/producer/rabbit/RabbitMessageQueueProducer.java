/*
 * Publishes queue messages to RabbitMQ through the injected AmqpTemplate, using the message's own
 * exchange and routing key whenever they are set.
 */
package com.lc.ibps.cloud.mq.producer.rabbit;

import cn.hutool.core.util.StrUtil;

import com.lc.ibps.cloud.mq.core.model.Message;
import com.lc.ibps.cloud.mq.producer.api.IMessageQueueProducer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.amqp.core.AmqpTemplate;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * rabbit mq消息生产者实现
 *
 */
public class RabbitMessageQueueProducer<T extends Message<?>> implements IMessageQueueProducer<T> {
	private Logger logger = LoggerFactory.getLogger(this.getClass());

	@Autowired
	private AmqpTemplate rabbitTemplate;

	@Override
	public void push(T message) {
		// These defaults match the exchange and routing key that RabbitProducerConfig binds to the
		// ibps.topic.message queue; a null, empty or whitespace-only value on the message keeps
		// the default.
		String exchange = "ibps.exchange.message";
		String routing = "ibps.routing.key.message";
		if (StrUtil.isNotBlank(message.getExchange())) {
			exchange = message.getExchange();
		}
		if (StrUtil.isNotBlank(message.getRouting())) {
			routing = message.getRouting();
		}
		logger.debug("send to exchange {}, routing {} of message {}.", exchange, routing, message);
		rabbitTemplate.convertAndSend(exchange, routing, message);
	}
}
