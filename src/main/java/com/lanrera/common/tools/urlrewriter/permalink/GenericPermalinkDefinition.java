/*
 * Pairs a URL template for one type with its variables and a rewrite target. generatePermalink
 * fills the template with an object's encoded values. definitionReguarExpression turns the same
 * template into the regex whose groups feed the target's $1, $2 and so on.
 */
package com.lanrera.common.tools.urlrewriter.permalink;

import java.util.regex.Pattern;

/**
 * GenericPermalinkDefinition
 * 定义中的变量名原样出现，如"/post/%id%.html"中的"%id%"
 */
public class GenericPermalinkDefinition implements PermalinkDefinition {

  private final Class<?> type;
  private final String definition;
  private final String target;
  private final PermalinkVariable<?>[] variables;

  /**
   * @param target 重写后的URL，$1、$2...依次对应定义中出现的变量
   */
  public GenericPermalinkDefinition(Class<?> type, String definition, String target, PermalinkVariable<?>... variables) {
    this.type = type;
    this.definition = definition;
    this.target = target;
    this.variables = variables;
  }

  @Override
  public Class<?> getType() {
    return type;
  }

  @Override
  public String getDefinition() {
    return definition;
  }

  public String getTarget() {
    return target;
  }

  @Override
  public PermalinkVariable<?>[] supportedVariables() {
    return variables;
  }

  @Override
  @SuppressWarnings({ "unchecked", "rawtypes" })
  public String generatePermalink(Object permalinkable) {
    String permalink = definition;
    for (PermalinkVariable variable : variables) {
      // String.replace swaps every occurrence, so a variable used twice gets the same value in
      // both places.
      permalink = permalink.replace(variable.getVariable(), variable.encode(permalinkable));
    }
    return permalink;
  }

  /**
   * 定义转换为URLRewriteRule所用的正则表达式：字面部分被引用，变量替换为其pattern的分组，
   * 分组按变量在定义中出现的顺序编号
   */
  public String definitionReguarExpression() {
    StringBuilder regex = new StringBuilder();
    String rest = definition;
    PermalinkVariable<?> next;
    // Each pass takes the earliest variable still in the text, so groups follow the template's
    // order rather than the array's; "/post/%id%.html" gives \Q/post/\E, a group holding the id
    // pattern, then \Q.html\E.
    while ((next = firstVariable(rest)) != null) {
      int index = rest.indexOf(next.getVariable());
      regex.append(quote(rest.substring(0, index))).append('(').append(next.pattern()).append(')');
      rest = rest.substring(index + next.getVariable().length());
    }
    return regex.append(quote(rest)).toString();
  }

  private PermalinkVariable<?> firstVariable(String text) {
    PermalinkVariable<?> first = null;
    int firstIndex = -1;
    for (PermalinkVariable<?> variable : variables) {
      int index = text.indexOf(variable.getVariable());
      // The strict comparison keeps the earlier array entry when two variables start at the same
      // index.
      if (index != -1 && (first == null || index < firstIndex)) {
        first = variable;
        firstIndex = index;
      }
    }
    return first;
  }

  private static String quote(String literal) {
    // Empty literal parts, as between two adjacent variables, add nothing.
    return literal.isEmpty() ? literal : Pattern.quote(literal);
  }
}
