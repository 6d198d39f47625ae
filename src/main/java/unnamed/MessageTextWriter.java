/*
 * Renders a message object as indented text by reflection. appendMessageFields sorts the message
 * class's declared set, has and get methods by prefix, walks the getters in name order, and hands
 * each field it decides to print to appendField. appendField writes one line per value, or a brace
 * block for messages and map entries, recursing with two more spaces of indent. Lists and maps
 * expand to one line or block per element or entry under the same name. Unknown fields come last,
 * named by field number.
 */
package unnamed;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public abstract class MessageTextWriter {
  /**
   * 80 spaces that appendIndent copies from in chunks.
   */
  public static final char[] INDENT_BUFFER;
  
  static {
    INDENT_BUFFER = new char[80];
    Arrays.fill(INDENT_BUFFER, ' ');
  }
  
  /**
   * Each printed value starts a new line. For example, name fooBar with value [1, 2] yields two
   * lines, "foo_bar: 1" and "foo_bar: 2".
   */
  public static void appendField(StringBuilder builder, int indent, String fieldName, Object value) {
    if (value instanceof List) {
      for (Object element : (List) value) {
        appendField(builder, indent, fieldName, element);
      } 
    } else if (value instanceof Map) {
      // Each map entry comes back in as a Map.Entry and prints as a block with key and value
      // children.
      for (Map.Entry entry : (Set<Map.Entry>) ((Map) value).entrySet())
        appendField(builder, indent, fieldName, entry); 
    } else {
      builder.append('\n');
      appendIndent(indent, builder);
      // An empty name is written as is and skips the conversion, which would otherwise fail on
      // charAt(0).
      if (!fieldName.isEmpty()) {
        // camelCase names are printed as snake_case
        StringBuilder stringBuilder = new StringBuilder();
        // The first character is only lowercased, so "Name" becomes "name" and not "_name".
        stringBuilder.append(Character.toLowerCase(fieldName.charAt(0)));
        for (int j = 1; j < fieldName.length(); j++) {
          char ch = fieldName.charAt(j);
          if (Character.isUpperCase(ch))
            stringBuilder.append("_"); 
          stringBuilder.append(Character.toLowerCase(ch));
        }
        fieldName = stringBuilder.toString();
      } 
      builder.append(fieldName);
      if (value instanceof String) {
        builder.append(": \"");
        String text = (String) value;
        boolean hasBackslash = false, hasSingleQuote = false, hasDoubleQuote = false;
        int k = 0;
        // Scans until the end or the first character outside space to tilde, noting which of
        // backslash, single quote and double quote occur. Backslashes are escaped first, so the
        // backslashes added for quotes are not doubled again. For example, a'b becomes a\'b.
        while (true) {
          if (k >= text.length()) {
            if (hasBackslash)
              text = text.replace("\\", "\\\\"); 
            if (hasSingleQuote)
              text = text.replace("'", "\\'"); 
            if (hasDoubleQuote)
              text = text.replace("\"", "\\\""); 
            break;
          } 
          char ch = text.charAt(k);
          if (ch < ' ' || ch > '~') {
            // Text with non-printable characters is written as escaped UTF-8 bytes
            text = ScopeFactory.escapeBytes(text.getBytes(StandardCharsets.UTF_8));
            // Byte escaping replaces the whole text, so any quote flags gathered so far are
            // dropped.
            break;
          } 
          if (ch != '"') {
            if (ch != '\'') {
              if (ch == '\\')
                hasBackslash = true; 
            } else {
              hasSingleQuote = true;
            } 
          } else {
            hasDoubleQuote = true;
          } 
          k++;
        } 
        builder.append(text);
        builder.append('"');
      } else if (value instanceof ImmutableBytes) {
        byte[] arrayOfByte;
        builder.append(": \"");
        ImmutableBytes bytes = (ImmutableBytes) value;
        int size = bytes.size();
        // Empty contents reuse the shared EmptyBytes.ARRAY instead of allocating a new array.
        if (size == 0) {
          arrayOfByte = EmptyBytes.ARRAY;
        } else {
          arrayOfByte = new byte[size];
          bytes.copyTo(size, arrayOfByte);
        } 
        builder.append(ScopeFactory.escapeBytes(arrayOfByte));
        builder.append('"');
      } else if (value instanceof ProtoMessage) {
        builder.append(" {");
        // The nested body is indented two more spaces, and the closing brace lines up with the
        // field name.
        appendMessageFields((ProtoMessage) value, builder, indent + 2);
        builder.append("\n");
        appendIndent(indent, builder);
        builder.append("}");
      } else if (value instanceof Map.Entry) {
        int i = indent + 2;
        builder.append(" {");
        Map.Entry entry = (Map.Entry) value;
        appendField(builder, i, "key", entry.getKey());
        appendField(builder, i, "value", entry.getValue());
        builder.append("\n");
        appendIndent(indent, builder);
        builder.append("}");
      } else {
        builder.append(": ");
        // Any other value prints through its toString. For example, Integer 5 gives "name: 5", and
        // null gives "name: null".
        builder.append(value);
      } 
    } 
  }
  
  public static void appendMessageFields(ProtoMessage message, StringBuilder builder, int indent) {
    // Setter names only need to exist. Has and get methods are kept only if public with no
    // parameters. The TreeMap makes output follow alphabetical getter names.
    HashSet<String> setters = new HashSet<>();
    HashMap<String, Method> hazzers = new HashMap<>();
    TreeMap<String, Method> getters = new TreeMap<>();
    for (Method method : message.getClass().getDeclaredMethods()) {
      // Names shorter than three characters are skipped, which keeps substring(3) below in range.
      if (!Modifier.isStatic(method.getModifiers()) && method.getName().length() >= 3) {
        if (method.getName().startsWith("set")) {
          setters.add(method.getName());
        } else if (Modifier.isPublic(method.getModifiers()) && method.getParameterTypes().length == 0) {
          if (method.getName().startsWith("has")) {
            hazzers.put(method.getName(), method);
          } else if (method.getName().startsWith("get")) {
            getters.put(method.getName(), method);
          } 
        } 
      } 
    } 
    for (Map.Entry<String, Method> entry : getters.entrySet()) {
      String name = entry.getKey().substring(3);
      // getFooList returning List prints each element under "foo". Names ending in OrBuilderList,
      // and a bare getList, fall through to the later checks.
      if (name.endsWith("List") && !name.endsWith("OrBuilderList") && !name.equals("List")) {
        Method getter = entry.getValue();
        if (getter != null && getter.getReturnType().equals(List.class)) {
          appendField(builder, indent, name.substring(0, name.length() - 4), ProtoMessage.invokeMethod(getter, message));
          continue;
        } 
      } 
      // getBarMap prints under "bar" only if it returns Map, is public and is not deprecated.
      // Anything else falls through to the scalar check.
      if (name.endsWith("Map") && !name.equals("Map")) {
        Method getter = entry.getValue();
        if (getter != null && getter.getReturnType().equals(Map.class)
            && !getter.isAnnotationPresent(Deprecated.class) && Modifier.isPublic(getter.getModifiers())) {
          appendField(builder, indent, name.substring(0, name.length() - 3), ProtoMessage.invokeMethod(getter, message));
          continue;
        } 
      } 
      // A getter counts only if a matching setter exists. getFooBytes is skipped when getFoo also
      // exists, so both are not printed.
      if (setters.contains("set".concat(name))
          && (!name.endsWith("Bytes") || !getters.containsKey("get".concat(name.substring(0, name.length() - 5))))) {
        Method getter = entry.getValue();
        Method hasMethod = hazzers.get("has".concat(name));
        if (getter != null) {
          Object fieldValue = ProtoMessage.invokeMethod(getter, message);
          boolean print;
          if (hasMethod == null) {
            // Without a has-method, only values other than the default are printed
            if (fieldValue instanceof Boolean) {
              print = (Boolean) fieldValue;
            } else if (fieldValue instanceof Integer) {
              print = ((Integer) fieldValue).intValue() != 0;
            } else if (fieldValue instanceof Float) {
              // Comparing raw bits means -0.0 has nonzero bits and prints, while only +0.0 is
              // treated as the default.
              print = Float.floatToRawIntBits(((Float) fieldValue).floatValue()) != 0;
            } else if (fieldValue instanceof Double) {
              print = Double.doubleToRawLongBits(((Double) fieldValue).doubleValue()) != 0L;
            } else if (fieldValue instanceof String) {
              print = !fieldValue.equals("");
            } else if (fieldValue instanceof ImmutableBytes) {
              print = !fieldValue.equals(ImmutableBytes.EMPTY);
            } else if (fieldValue instanceof BaseMessage) {
              // A nested message prints unless it is the very object returned by dispatch(6,
              // null).
              print = fieldValue != (ProtoMessage) ((ProtoMessage) (BaseMessage) fieldValue).dispatch(6, null);
            } else {
              // Any remaining value prints unless it is an enum with ordinal 0. This includes null
              // and objects of other types.
              print = !(fieldValue instanceof Enum && ((Enum) fieldValue).ordinal() == 0);
            } 
          } else {
            // With a has-method, its result alone decides, so a field explicitly set to a default
            // value still prints.
            print = (Boolean) ProtoMessage.invokeMethod(hasMethod, message);
          } 
          if (print)
            appendField(builder, indent, name, fieldValue); 
        } 
      } 
    } 
    UnknownFields unknownFields = message.unknownFields;
    if (unknownFields != null) {
      // Unknown fields are printed under their field number
      for (int i = 0; i < unknownFields.count; i++) {
        // Shifting right by three drops the low three tag bits. For example, tag 26 prints under
        // the name "3".
        appendField(builder, indent, String.valueOf(unknownFields.tags[i] >>> 3), unknownFields.values[i]);
      } 
    } 
  }
  
  public static void appendIndent(int indent, StringBuilder builder) {
    // Appends at most 80 spaces per pass. Indent 170 appends 80, 80, then 10, and zero or a
    // negative value appends nothing.
    while (indent > 0) {
      int amount = (indent > 80) ? 80 : indent;
      builder.append(INDENT_BUFFER, 0, amount);
      indent -= amount;
    } 
  }
}
