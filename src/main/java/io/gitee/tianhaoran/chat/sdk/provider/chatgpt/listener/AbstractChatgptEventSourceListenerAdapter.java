/*
 * Turns each server-sent event of a streamed chat completion into callbacks for subclasses. It
 * ignores the "[DONE]" marker and parses every other payload into a response. It then walks the
 * response's choices, passing each delta to onMessage until a choice reports the stop finish
 * reason, at which point it calls onComplete.
 */
package io.gitee.tianhaoran.chat.sdk.provider.chatgpt.listener;

import com.alibaba.fastjson2.JSON;

import io.gitee.tianhaoran.chat.sdk.api.AbstractEventSourceListener;
import io.gitee.tianhaoran.chat.sdk.api.entity.Role;
import io.gitee.tianhaoran.chat.sdk.api.entity.chat.Message;
import io.gitee.tianhaoran.chat.sdk.provider.chatgpt.config.Const;
import io.gitee.tianhaoran.chat.sdk.provider.chatgpt.model.ChatChoice;
import io.gitee.tianhaoran.chat.sdk.provider.chatgpt.model.ChatgptCompletionResponse;

import java.util.List;

import javax.annotation.Nullable;

import okhttp3.sse.EventSource;

import org.apache.commons.lang3.StringUtils;

/**
 * @Classname AbstractChatgptEventSourceListenerAdapter
 * @Description 抽取 {@link EventSourceListener} 在 Chat 体系中的实现，屏蔽流式响应中对 Message 进一步处理的差异
 */
public abstract class AbstractChatgptEventSourceListenerAdapter extends AbstractEventSourceListener {

    /**
     * 流式返回。会分段
     *
     * @param eventSource eventSource
     * @param id          id
     * @param type        type
     * @param data        data
     */
    @Override
    public void onEvent(@Nullable EventSource eventSource, @Nullable String id, @Nullable String type, @Nullable String data) {
        // The "[DONE]" marker returns without calling onComplete, so completion is signalled only
        // by a stop finish reason.
        if ("[DONE]".equals(data)) {
            return;
        }

        final ChatgptCompletionResponse gptResponse = JSON.parseObject(data, ChatgptCompletionResponse.class);

        assert gptResponse != null;
        List<ChatChoice> choices = gptResponse.getChoices();
        if (null == choices || choices.isEmpty()) {
            return;
        }

        for (ChatChoice choice : choices) {
            Message delta = choice.getDelta();

            // Deltas with the assistant role are skipped entirely and never reach onMessage.
            if (Role.ASSISTANT.getValue().equals(delta.getRole())) {
                continue;
            }
            String finishReason = choice.getFinishReason();
            // The stopping choice's own delta is not delivered, and the break drops any later
            // choices in the same event.
            if (StringUtils.isNoneBlank(finishReason) && Const.Stop_Sign.equals(finishReason)) {
                this.onComplete();
                break;
            }
            this.onMessage(delta);
        }
    }

    /**
     * Called once a choice's finish reason equals the stop constant.
     */
    protected abstract void onComplete();

    /**
     * Receives each delta from a choice that is neither assistant-role nor stopping.
     */
    protected abstract void onMessage(Message delta);
}
