package com.lc.ibps.cloud.mq;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.springframework.amqp.rabbit.connection.CachingConnectionFactory;
import org.springframework.amqp.rabbit.core.RabbitAdmin;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

@SpringBootTest(classes = ProducerExample.class, properties = { "spring.rabbitmq.host=127.0.0.1",
		"spring.rabbitmq.publisher-confirms=true" })
class RabbitProducerConfigTest {

	@Autowired
	private CachingConnectionFactory connectionFactory;

	@Autowired
	private RabbitAdmin rabbitAdmin;

	@Test
	void startUpTakesSettingsAndDeclaresBothQueues() {
		assertTrue(connectionFactory.isPublisherConfirms());
		assertEquals("127.0.0.1", connectionFactory.getHost());
		assertEquals(5672, connectionFactory.getPort());
		assertNotNull(rabbitAdmin.getQueueProperties("ibps.topic.message"));
		assertNotNull(rabbitAdmin.getQueueProperties("ibps.topic.command"));
	}
}
