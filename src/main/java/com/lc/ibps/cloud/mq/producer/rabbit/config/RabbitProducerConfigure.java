/*
 * Spring fills these fields through the setters from matching properties, accepting relaxed names
 * such as publisher-confirms; any property left unset keeps the field's initial value.
 */
package com.lc.ibps.cloud.mq.producer.rabbit.config;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Configuration;

/**
 * rabbit mq连接配置，取自spring.rabbitmq.*，默认值为本机RabbitMQ的初始配置
 *
 */
@Configuration
@ConfigurationProperties(prefix = "spring.rabbitmq")
public class RabbitProducerConfigure {
	private String host = "localhost";
	/**
	 * The standard AMQP port.
	 */
	private int port = 5672;
	/**
	 * guest/guest is the broker's built-in account, which by default accepts only local
	 * connections.
	 */
	private String username = "guest";
	private String password = "guest";
	private String virtualHost = "/";
	/**
	 * Publisher confirms stay off unless a property turns them on, as the test does.
	 */
	private boolean publisherConfirms = false;

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getVirtualHost() {
		return virtualHost;
	}

	public void setVirtualHost(String virtualHost) {
		this.virtualHost = virtualHost;
	}

	public boolean isPublisherConfirms() {
		return publisherConfirms;
	}

	public void setPublisherConfirms(boolean publisherConfirms) {
		this.publisherConfirms = publisherConfirms;
	}
}
