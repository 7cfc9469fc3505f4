/*
 * Holds the ChatGPT endpoint paths, relative so they are appended to a host, plus a stop marker.
 */
package io.gitee.tianhaoran.chat.sdk.provider.chatgpt.config;

/**
 * Gpt请求常量及uri
 */

public class Const {
    public static final String Stop_Sign = "stop";
    public static final String Chatgpt_Completion_Uri = "v1/chat/completions";

    public static final String Chatgpt_Image_Uri = "v1/images/generations";
}
