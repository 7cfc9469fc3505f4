/*
 * Holds ChatGPT connection settings on top of BaseConfig; builder defaults give the public OpenAI
 * host with no proxy, and ChatgptBlender reads isProxy to choose between host and proxyUrl.
 */
package io.gitee.tianhaoran.chat.sdk.provider.chatgpt.config;

import io.gitee.tianhaoran.chat.sdk.api.BaseConfig;
import io.gitee.tianhaoran.chat.sdk.api.universal.SupplierConfig;

import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.SuperBuilder;

/**
 * Chatgpt的专有信息
 */

@SuperBuilder
@Data
@NoArgsConstructor
@ToString(callSuper = true)
@EqualsAndHashCode(callSuper = true)
public class ChatgptConfig extends BaseConfig implements SupplierConfig {

    @Getter
    @Setter
    @Builder.Default
    private String host = "https://api.openai.com/";

    @Getter
    @Setter
    @Builder.Default
    private Boolean isProxy = Boolean.FALSE;

    /**
     * Read by ChatgptBlender only when isProxy is true; it has no default value.
     */
    @Getter
    @Setter
    private String proxyUrl;

}
