/*
 * Names a model by the string value sent to the provider.
 */
package io.gitee.tianhaoran.chat.sdk.api;

/**
 * 大模型名称
 */
public interface Model {

    String getValue();
}
