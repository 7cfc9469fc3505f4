/*
 * Contract for a provider factory that builds a ChatBlender from its SupplierConfig, can rebuild
 * it from a new config, and stores a current config.
 */
package io.gitee.tianhaoran.chat.sdk.provider;

import io.gitee.tianhaoran.chat.sdk.api.ChatBlender;
import io.gitee.tianhaoran.chat.sdk.api.universal.SupplierConfig;

/**
 * 工厂类接口 单例模式创建工厂实例
 * @param <Blender> 根据供应商类型创建的Api调用大模型的实例
 * @param <Config> 供应商配置类
 */

public interface BaseProviderFactory<Blender extends ChatBlender, Config extends SupplierConfig> {
    Blender createBlender(Config config);

    Blender refresh(Config config);

    Config acquireConfig();

    void setConfig(Config config);
}
