package io.gitee.tianhaoran.chat.sdk.api;

/**
 * 通用响应类
 */
public interface Response {
}
