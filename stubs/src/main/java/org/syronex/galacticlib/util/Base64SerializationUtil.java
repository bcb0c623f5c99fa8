// Replaces galacticlib's Base64SerializationUtil: ItemStack to Base64 text and back (Java serialisation).
package org.syronex.galacticlib.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UncheckedIOException;
import java.util.Base64;

import org.bukkit.inventory.ItemStack;

public final class Base64SerializationUtil {
    private static final Base64SerializationUtil i = new Base64SerializationUtil();

    public static Base64SerializationUtil get() {
        return i;
    }

    private Base64SerializationUtil() {}

    public String itemStackToBase64(ItemStack item) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(item);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return Base64.getEncoder().encodeToString(bytes.toByteArray());
    }

    public ItemStack base64ToItemStack(String data) {
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.getDecoder().decode(data)))) {
            return (ItemStack) in.readObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
