/*
 * Names Spring beans for classes annotated with @Api and uses Spring's annotation-based default
 * for every other definition. The name joins the @Api value, its versions and its OS types with
 * underscores. When each array holds a single entry, this equals the per-combination key that
 * ApiContextUtil builds.
 */
package com.lanrera.biz.framework.api;

import com.lanrera.biz.framework.annotation.Api;
import com.lanrera.common.tools.log.LoggerUtils;

import java.util.Arrays;
import java.util.Map;

import org.apache.commons.lang.ArrayUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.AnnotatedBeanDefinition;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.support.BeanDefinitionRegistry;
import org.springframework.context.annotation.AnnotationBeanNameGenerator;
import org.springframework.core.type.AnnotationMetadata;

/**
 * 
 * Api bean名称生成器
 * 
 */
public class ApiBeanNameGenerator extends AnnotationBeanNameGenerator {
	private static final Logger LOGGER = LoggerFactory
			.getLogger(ApiBeanNameGenerator.class);

	@Override
	public String generateBeanName(BeanDefinition definition,
			BeanDefinitionRegistry registry) {
		// Only a definition carrying @Api sets this, so null further down means the default naming
		// applies.
		String beanName = null;
		if (definition instanceof AnnotatedBeanDefinition) {
			AnnotationMetadata metaData = ((AnnotatedBeanDefinition) definition)
					.getMetadata();

			// 使用Api声明的名字
			if (metaData.getAnnotationTypes().contains(Api.class.getName())) {
				Map<String, Object> attributes = metaData
						.getAnnotationAttributes(Api.class.getName());
				String value = (String) attributes.get("value");
				String[] versionArray = (String[]) attributes
						.get("version");
				String[] osTypeArray = (String[]) attributes
						.get("osType");
				String version = "";
				String osType = "ALL";
				// Arrays.asList(...).toString() gives "[1.0, 2.0]", and stripping the brackets
				// leaves "1.0, 2.0", so value login with the default osType becomes login_1.0,
				// 2.0_ALL; an empty array keeps "" or ALL.
				if (ArrayUtils.isNotEmpty(versionArray)) {

					String versionStr = Arrays.asList(versionArray).toString();
					version = versionStr.substring(1,
							versionStr.length() - 1);
				}
				if (ArrayUtils.isNotEmpty(osTypeArray)) {
					String osTypeStr = Arrays.asList(osTypeArray).toString();
					osType = osTypeStr.substring(1, osTypeStr.length() - 1);
				}
				beanName = value + "_" + version + "_" + osType;
			}
		}

		if (beanName == null) {
			beanName = super.generateBeanName(definition, registry);
		}
		LoggerUtils.info(LOGGER, definition.getBeanClassName(),
				" use bean name ", beanName);
		return beanName;
	}



}
