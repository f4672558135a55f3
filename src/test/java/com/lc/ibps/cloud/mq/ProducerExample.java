package com.lc.ibps.cloud.mq;

import com.lc.ibps.cloud.mq.core.model.DefaultMessage;
import com.lc.ibps.cloud.mq.producer.api.IMessageQueueProducer;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * Example host service: pushes the first argument as a message body, to the exchange and routing
 * key given as second and third arguments, or to the default route.
 */
@SpringBootApplication
public class ProducerExample {

	@SuppressWarnings("unchecked")
	public static void main(String[] args) {
		try (ConfigurableApplicationContext context = SpringApplication.run(ProducerExample.class, args)) {
			DefaultMessage<String> message = new DefaultMessage<>();
			message.setBody(args[0]);
			if (args.length > 1) {
				message.setExchange(args[1]);
			}
			if (args.length > 2) {
				message.setRouting(args[2]);
			}
			context.getBean("messageQueueProducer", IMessageQueueProducer.class).push(message);
		}
	}
}
