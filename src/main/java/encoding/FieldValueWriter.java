/*
 * Declares writers that record a named value of object, int or long type; each call returns a
 * writer, so calls can be chained.
 */
package encoding;

import java.io.IOException;

public interface FieldValueWriter {
    FieldValueWriter encodeObject(FieldDescriptor fieldDescriptor, Object obj) throws IOException;

    FieldValueWriter encodeInt(FieldDescriptor fieldDescriptor, int i) throws IOException;

    FieldValueWriter encodeLong(FieldDescriptor fieldDescriptor, long j) throws IOException;
}
