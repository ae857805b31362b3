/*
 * Keeps one shared list of image attachments behind a lazily created singleton that callers append
 * to, read and reset.
 */
package app.core;

import app.attachment.ImageAttachment;

import java.util.ArrayList;
import java.util.List;

public class ItemRegistry {

    private static ItemRegistry instance;
    private static List<ImageAttachment> items = new ArrayList<>();

    private ItemRegistry() {
    }

    public static ItemRegistry getInstance() {
        if (instance == null) {
            instance = new ItemRegistry();
        }

        return instance;
    }

    public void addItem(ImageAttachment item) {
        items.add(item);
    }

    public void addItems(List<ImageAttachment> itemList) {
        for (ImageAttachment item : itemList) {
            addItem(item);
        }
    }

    public void clearItems() {
        // Swaps in a new list instead of emptying the old one, so a list returned earlier by
        // getItems keeps its contents.
        items = new ArrayList<>();
    }

    public List<ImageAttachment> getItems() {
        return items;
    }
}
