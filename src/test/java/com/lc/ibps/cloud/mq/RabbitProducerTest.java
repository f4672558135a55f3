package com.lc.ibps.cloud.mq;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lc.ibps.cloud.mq.core.model.DefaultMessage;
import com.lc.ibps.cloud.mq.producer.api.IMessageQueueProducer;

import org.junit.jupiter.api.Test;
import org.springframework.amqp.rabbit.connection.CachingConnectionFactory;
import org.springframework.amqp.rabbit.core.RabbitAdmin;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.amqp.utils.SerializationUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

@SpringBootTest(classes = ProducerExample.class, properties = { "spring.rabbitmq.host=127.0.0.1",
		"spring.rabbitmq.publisher-confirms=true" })
class RabbitProducerTest {

	@Autowired
	private CachingConnectionFactory connectionFactory;

	@Autowired
	private IMessageQueueProducer<DefaultMessage<?>> messageQueueProducer;

	@Autowired
	private RabbitAdmin rabbitAdmin;

	@Autowired
	private RabbitTemplate rabbitTemplate;

	@Test
	void startUpTakesSettingsAndDeclaresBothQueues() {
		assertTrue(connectionFactory.isPublisherConfirms());
		assertEquals("127.0.0.1", connectionFactory.getHost());
		// No port property is set, so the default port is expected.
		assertEquals(5672, connectionFactory.getPort());
		assertNotNull(rabbitAdmin.getQueueProperties("ibps.topic.message"));
		assertNotNull(rabbitAdmin.getQueueProperties("ibps.topic.command"));
	}

	@Test
	void pushRoutesBlankToDefaultQueueAndOwnRouteToItsQueue() {
		// Emptying both queues first keeps messages left by earlier runs from being received ahead
		// of the ones pushed here.
		rabbitAdmin.purgeQueue("ibps.topic.message", false);
		rabbitAdmin.purgeQueue("ibps.topic.command", false);
		DefaultMessage<String> message = new DefaultMessage<>();
		// A whitespace-only exchange with no routing key is expected to count as blank and reach
		// the default queue.
		message.setExchange("  ");
		message.setBody("to message");
		messageQueueProducer.push(message);
		DefaultMessage<String> command = new DefaultMessage<>();
		command.setExchange("ibps.exchange.command");
		command.setRouting("ibps.routing.key.command");
		command.setBody("to command");
		messageQueueProducer.push(command);

		assertEquals("to message", receiveBody("ibps.topic.message"));
		assertEquals("to command", receiveBody("ibps.topic.command"));
	}

	private Object receiveBody(String queue) {
		// Waits up to 5000 ms; if nothing arrives, receive returns null and the next line fails
		// the test with an exception.
		org.springframework.amqp.core.Message received = rabbitTemplate.receive(queue, 5000);
		return ((DefaultMessage<?>) SerializationUtils.deserialize(received.getBody())).getBody();
	}
}
