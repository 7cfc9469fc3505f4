package io.gitee.tianhaoran.chat.sdk.api.group;

/**
 * ChatGPT请求的校验分组
 */
public interface ChatgptGroup {
}
