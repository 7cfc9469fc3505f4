/*
 * Checks request entities with Jakarta Bean Validation, limited to the given groups, logging each
 * violation's property path and message and returning true only when none were found.
 */
package io.gitee.tianhaoran.chat.sdk.api;

import jakarta.validation.ConstraintViolation;
import jakarta.validation.Validation;
import jakarta.validation.Validator;

import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 按分组校验请求参数
 */
public final class ValidProvider {

    private static final Logger log = LoggerFactory.getLogger(ValidProvider.class);

    private static final Validator VALIDATOR = Validation.buildDefaultValidatorFactory().getValidator();

    /**
     * @param object 请求实体
     * @param groups 校验分组
     * @return 无违反约束时返回true
     */
    public static boolean validate(Object object, Class<?>... groups) {
        // With no groups passed only the Default group applies, so constraints declared with
        // groups = ChatgptGroup.class would not be checked.
        Set<ConstraintViolation<Object>> violations = VALIDATOR.validate(object, groups);
        for (ConstraintViolation<Object> violation : violations) {
            log.error("[AI-Chat] invalid request, {} {}", violation.getPropertyPath(), violation.getMessage());
        }
        return violations.isEmpty();
    }

    private ValidProvider() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }
}
