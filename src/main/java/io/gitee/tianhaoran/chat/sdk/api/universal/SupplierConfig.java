package io.gitee.tianhaoran.chat.sdk.api.universal;

/**
 * 供应商配置类
 */
public interface SupplierConfig {
}
