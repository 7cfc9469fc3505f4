package io.gitee.tianhaoran.chat.sdk.api;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.SuperBuilder;

/**
 * 各供应商配置的公共信息
 */
@SuperBuilder
@Data
@NoArgsConstructor
public abstract class BaseConfig {

    /**
     * 授权码
     */
    private String key;
}
