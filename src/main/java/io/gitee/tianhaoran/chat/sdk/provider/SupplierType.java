/*
 * Lists the supported model providers, each pairing a display name with its factory singleton, so
 * a caller can find a provider's factory by name.
 */
package io.gitee.tianhaoran.chat.sdk.provider;

import io.gitee.tianhaoran.chat.sdk.api.ChatBlender;
import io.gitee.tianhaoran.chat.sdk.api.universal.SupplierConfig;
import io.gitee.tianhaoran.chat.sdk.provider.chatgpt.config.ChatgptFactory;

/**
 * AI大模型供应商类型 及其对应的工厂实例
 */

public enum SupplierType {


    CHATGPT("ChatGPT", ChatgptFactory.instance());


    private final String name;

    private final BaseProviderFactory<? extends ChatBlender, ? extends SupplierConfig> providerFactory;

    SupplierType(String name, BaseProviderFactory<? extends ChatBlender, ? extends SupplierConfig> providerFactory) {
        this.name = name;
        this.providerFactory = providerFactory;
    }

    /**
     * Exact, case-sensitive match on the display name, so "ChatGPT" matches but "chatgpt" does
     * not; returns null when no constant matches, including when name is null.
     */
    public SupplierType acquireByName(String name) {
        for (SupplierType supplierType : SupplierType.values()) {
            if (supplierType.getName().equals(name)) {
                return supplierType;
            }
        }
        return null;
    }

    public String getName() {
        return name;
    }

    public BaseProviderFactory<? extends ChatBlender, ? extends SupplierConfig> getProviderFactory() {
        return providerFactory;
    }
}
