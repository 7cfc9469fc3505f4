/*
 * One chat turn as a role string from Role plus its text; ChatChoice also uses it for streamed
 * fragments.
 */
package io.gitee.tianhaoran.chat.sdk.api.entity.chat;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class Message {

    /**
     * 角色 见Role
     */
    private String role;

    /**
     * 内容
     */
    private String content;
}
