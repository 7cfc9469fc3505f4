/*
 * Base for streamed-answer listeners that logs each failure at error level with the HTTP status
 * and the throwable's message, each logged as null when OkHttp supplies no response or no
 * throwable.
 */
package io.gitee.tianhaoran.chat.sdk.api;

import javax.annotation.Nullable;

import okhttp3.Response;
import okhttp3.sse.EventSource;
import okhttp3.sse.EventSourceListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 流式响应的公共监听 记录失败
 */
public abstract class AbstractEventSourceListener extends EventSourceListener {

    private static final Logger log = LoggerFactory.getLogger(AbstractEventSourceListener.class);

    @Override
    public void onFailure(EventSource eventSource, @Nullable Throwable t, @Nullable Response response) {
        log.error("[AI-Chat] stream failed, status {}, occur {}", response == null ? null : response.code(), t == null ? null : t.getMessage());
    }
}
