/*
 * Exposes one shared factory that caches a single ChatgptBlender in a static field and keeps a
 * current ChatgptConfig in a lazily loaded holder class. createBlender builds the blender on first
 * use only, refresh always replaces it, and acquireConfig and setConfig read and swap the held
 * config. The factory never passes that held config to a blender itself; callers must supply it.
 */
package io.gitee.tianhaoran.chat.sdk.provider.chatgpt.config;

import io.gitee.tianhaoran.chat.sdk.provider.BaseProviderFactory;
import io.gitee.tianhaoran.chat.sdk.provider.chatgpt.ChatgptBlender;

/**
 * 单例工厂 用于暴露Chatgpt实例
 * 抽象出专属于每个厂商的reference 例如：key，url
 * 创建Blender实例时候
 * 可以将该抽出的配置信息传入Blender实例以进行发送请求
 */

public class ChatgptFactory implements BaseProviderFactory<ChatgptBlender, ChatgptConfig> {

    private static ChatgptBlender chatgptBlender;

    // 持有默认配置的私有静态内部类
    private static final class ConfigHolder {
        private static ChatgptConfig config = ChatgptConfig
                .builder()
                .build();
    }

    private static final ChatgptFactory INSTANCE = new ChatgptFactory();

    public static ChatgptFactory instance() {
        return INSTANCE;
    }

    @Override
    public ChatgptBlender createBlender(ChatgptConfig chatgptConfig) {
        // Later calls return the cached blender and ignore their argument; use refresh to apply a
        // new config.
        if (null == chatgptBlender) {
            chatgptBlender = new ChatgptBlender(chatgptConfig);
        }
        return chatgptBlender;
    }

    @Override
    public ChatgptBlender refresh(ChatgptConfig chatgptConfig) {
        chatgptBlender = new ChatgptBlender(chatgptConfig);
        return chatgptBlender;
    }

    @Override
    public ChatgptConfig acquireConfig() {
        return ConfigHolder.config;
    }

    @Override
    public void setConfig(ChatgptConfig config) {
        ChatgptFactory.ConfigHolder.config = config;
    }

}
