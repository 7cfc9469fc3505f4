/*
 * Gives subclasses a factory for server-sent-event streams; each call builds a new OkHttpClient
 * with default settings.
 */
package io.gitee.tianhaoran.chat.sdk.api;

import okhttp3.OkHttpClient;
import okhttp3.sse.EventSource;
import okhttp3.sse.EventSources;

/**
 * Blender的公共部分 创建流式请求的工厂
 */
public abstract class AbstractChatBlender implements ChatBlender {

    protected EventSource.Factory createRequestFactory() {
        return EventSources.createFactory(new OkHttpClient());
    }
}
