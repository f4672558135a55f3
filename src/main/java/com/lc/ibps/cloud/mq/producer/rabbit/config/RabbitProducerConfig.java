/*
 * Spring configuration that builds the RabbitMQ connection factory from RabbitProducerConfigure,
 * plus an admin, a template and the message producer bean. Two channel beans each open their own
 * connection and declare a durable direct exchange, a durable queue and the binding between them
 * at startup, one for messages and one for commands. The producer's injected AmqpTemplate
 * publishes through this setup.
 */
package com.lc.ibps.cloud.mq.producer.rabbit.config;

import com.lc.ibps.cloud.mq.core.model.DefaultMessage;
import com.lc.ibps.cloud.mq.producer.api.IMessageQueueProducer;
import com.lc.ibps.cloud.mq.producer.rabbit.RabbitMessageQueueProducer;
import com.rabbitmq.client.BuiltinExchangeType;
import com.rabbitmq.client.Channel;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.amqp.rabbit.annotation.EnableRabbit;
import org.springframework.amqp.rabbit.connection.CachingConnectionFactory;
import org.springframework.amqp.rabbit.connection.Connection;
import org.springframework.amqp.rabbit.connection.ConnectionFactory;
import org.springframework.amqp.rabbit.core.RabbitAdmin;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Scope;

@EnableRabbit
@Configuration
public class RabbitProducerConfig {
	private Logger logger = LoggerFactory.getLogger(getClass());

	@Autowired
	private RabbitProducerConfigure rabbitProducerConfigure;

	/**
	 * Skipped when a bean named connectionFactory already exists; rabbitAdmin picks up whichever
	 * bean has that name through its qualifier.
	 */
	@Bean
	@ConditionalOnMissingBean(name = "connectionFactory")
	public ConnectionFactory connectionFactory() {
		CachingConnectionFactory connectionFactory = new CachingConnectionFactory();

		connectionFactory.setHost(rabbitProducerConfigure.getHost());
		connectionFactory.setPort(rabbitProducerConfigure.getPort());
		connectionFactory.setUsername(rabbitProducerConfigure.getUsername());
		connectionFactory.setPassword(rabbitProducerConfigure.getPassword());
		connectionFactory.setVirtualHost(rabbitProducerConfigure.getVirtualHost());
		// Publisher confirms let the broker acknowledge published messages back to the template.
		connectionFactory.setPublisherConfirms(rabbitProducerConfigure.isPublisherConfirms());

		return connectionFactory;
	}

	@Bean
	public RabbitAdmin rabbitAdmin(@Qualifier("connectionFactory") ConnectionFactory connectionFactory) {
		return new RabbitAdmin(connectionFactory);
	}

	/**
	 * Prototype scope gives each injection point or lookup its own RabbitTemplate instance, all
	 * built on connectionFactory().
	 */
	@Bean
	@Scope("prototype")
	@ConditionalOnMissingBean(name = "rabbitTemplate")
	public RabbitTemplate rabbitTemplate() {
		return new RabbitTemplate(connectionFactory());
	}

	@Bean(name = "messageChannel")
	public Channel messageChannel() {
		Channel channel = null;
		try {
			logger.debug("Message channel initial.");
			Connection connection = connectionFactory().createConnection();
			// The false argument asks for a non-transactional channel.
			channel = connection.createChannel(false);
			// Declared durable and not auto-deleted, so the exchange survives broker restarts;
			// redeclaring it with the same settings leaves an existing exchange unchanged.
			channel.exchangeDeclare("ibps.exchange.message", BuiltinExchangeType.DIRECT, true, false, null);
			channel.queueDeclare("ibps.topic.message", true, false, false, null);
			// The producer's default exchange and routing key target this binding, so messages
			// sent without either one end up in ibps.topic.message.
			channel.queueBind("ibps.topic.message", "ibps.exchange.message", "ibps.routing.key.message");
		} catch (IOException e) {
			// On IOException the error is only logged, and the method returns the channel as it
			// stands, which is null if channel creation itself failed.
			logger.error("RabbitMQ initial failed:", e);
		}
		return channel;
	}

	@Bean(name = "commandChannel")
	public Channel commandChannel() {
		Channel channel = null;
		try {
			logger.debug("Command channel initial.");
			Connection connection = connectionFactory().createConnection();
			channel = connection.createChannel(false);
			channel.exchangeDeclare("ibps.exchange.command", BuiltinExchangeType.DIRECT, true, false, null);
			channel.queueDeclare("ibps.topic.command", true, false, false, null);
			// Same layout as messageChannel, for commands routed with ibps.routing.key.command.
			channel.queueBind("ibps.topic.command", "ibps.exchange.command", "ibps.routing.key.command");
		} catch (IOException e) {
			logger.error("RabbitMQ initial failed:", e);
		}
		return channel;
	}

	@Bean(value = "messageQueueProducer")
	public IMessageQueueProducer<DefaultMessage<?>> rabbitMessageQueueProducer() {
		return new RabbitMessageQueueProducer<DefaultMessage<?>>();
	}

}
