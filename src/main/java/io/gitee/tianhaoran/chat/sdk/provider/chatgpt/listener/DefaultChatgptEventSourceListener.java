/*
 * Relays streamed chat content to an HTTP client through a Spring ResponseBodyEmitter supplied at
 * construction. Each delta's content is sent as soon as it arrives, and the emitter is completed
 * when the stop finish reason is seen.
 */
package io.gitee.tianhaoran.chat.sdk.provider.chatgpt.listener;

import io.gitee.tianhaoran.chat.sdk.api.entity.chat.Message;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.servlet.mvc.method.annotation.ResponseBodyEmitter;

public class DefaultChatgptEventSourceListener extends AbstractChatgptEventSourceListenerAdapter {

    private static final Logger log = LoggerFactory.getLogger(DefaultChatgptEventSourceListener.class);

    /**
     * One emitter per listener, so each listener serves a single response stream.
     */
    private final ResponseBodyEmitter emitter;

    @Override
    protected void onComplete() {
        emitter.complete();
    }

    @Override
    protected void onMessage(Message delta) {
        try {
            emitter.send(delta.getContent());
        } catch (IOException e) {
            // Only a fixed message is logged, without the exception, and later chunks are still
            // sent.
            log.error("[AI-Chat] An error occurred while streaming a reply back message");
        }
    }

    public DefaultChatgptEventSourceListener(ResponseBodyEmitter emitter) {
        this.emitter = emitter;
    }
}
