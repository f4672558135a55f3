/*
 * Mutable holder for a target exchange, a routing key and a payload of any type; it is
 * Serializable, so Java serialization of it succeeds only when the body is serializable too.
 */
package com.lc.ibps.cloud.mq.core.model;

/**
 * 默认消息：交换机、路由键和消息体
 *
 */
public class DefaultMessage<T> implements Message<T> {
	private static final long serialVersionUID = 1L;

	private String exchange;
	private String routing;
	private T body;

	@Override
	public String getExchange() {
		return exchange;
	}

	public void setExchange(String exchange) {
		this.exchange = exchange;
	}

	@Override
	public String getRouting() {
		return routing;
	}

	public void setRouting(String routing) {
		this.routing = routing;
	}

	public T getBody() {
		return body;
	}

	public void setBody(T body) {
		this.body = body;
	}
}
