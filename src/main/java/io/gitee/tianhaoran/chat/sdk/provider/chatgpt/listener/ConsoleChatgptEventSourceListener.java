/*
 * Prints the content of each streamed delta to standard output on its own line, and does nothing
 * on completion.
 */
package io.gitee.tianhaoran.chat.sdk.provider.chatgpt.listener;

import io.gitee.tianhaoran.chat.sdk.api.entity.chat.Message;

public class ConsoleChatgptEventSourceListener extends AbstractChatgptEventSourceListenerAdapter {

    @Override
    protected void onComplete() {

    }

    @Override
    protected void onMessage(Message delta) {
        System.out.println(delta.getContent());
    }
}
