// Stand-in for FastAsyncWorldEdit's com.boydti.fawe.FaweAPI: loads an MCEdit .schematic file (gzipped NBT).
package com.boydti.fawe;

import com.boydti.fawe.object.schematic.Schematic;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

public class FaweAPI {

    public static Schematic load(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            return read(in);
        }
    }

    public static Schematic read(InputStream in) throws IOException {
        DataInputStream data = new DataInputStream(new GZIPInputStream(in));
        if (data.readByte() != 10) throw new IOException("Not an NBT compound");
        data.readUTF();
        @SuppressWarnings("unchecked")
        Map<String, Object> root = (Map<String, Object>) readPayload(data, 10);
        if (!root.containsKey("Blocks") || !root.containsKey("Data")) throw new IOException("Not an MCEdit schematic");
        return new Schematic(num(root, "Width"), num(root, "Height"), num(root, "Length"),
                (byte[]) root.get("Blocks"), (byte[]) root.get("Data"),
                num(root, "WEOriginX"), num(root, "WEOriginY"), num(root, "WEOriginZ"),
                num(root, "WEOffsetX"), num(root, "WEOffsetY"), num(root, "WEOffsetZ"));
    }

    private static int num(Map<String, Object> map, String key) {
        Object value = map.get(key);
        return value == null ? 0 : ((Number) value).intValue();
    }

    // Named Binary Tag payloads by tag id.
    private static Object readPayload(DataInputStream in, int type) throws IOException {
        switch (type) {
            case 1: return in.readByte();
            case 2: return in.readShort();
            case 3: return in.readInt();
            case 4: return in.readLong();
            case 5: return in.readFloat();
            case 6: return in.readDouble();
            case 7: {
                byte[] bytes = new byte[in.readInt()];
                in.readFully(bytes);
                return bytes;
            }
            case 8: return in.readUTF();
            case 9: {
                int elementType = in.readByte();
                int size = in.readInt();
                List<Object> list = new ArrayList<>();
                for (int i = 0; i < size; i++) list.add(readPayload(in, elementType));
                return list;
            }
            case 10: {
                Map<String, Object> map = new HashMap<>();
                for (int tag = in.readByte(); tag != 0; tag = in.readByte()) {
                    String name = in.readUTF();
                    map.put(name, readPayload(in, tag));
                }
                return map;
            }
            case 11: {
                int[] ints = new int[in.readInt()];
                for (int i = 0; i < ints.length; i++) ints[i] = in.readInt();
                return ints;
            }
            case 12: {
                long[] longs = new long[in.readInt()];
                for (int i = 0; i < longs.length; i++) longs[i] = in.readLong();
                return longs;
            }
            default: throw new IOException("Unknown NBT tag " + type);
        }
    }
}
