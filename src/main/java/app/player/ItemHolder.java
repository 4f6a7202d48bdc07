package app.player;

import java.util.ArrayList;
import java.util.List;

import app.components.ItemContainer;

public class ItemHolder implements ItemContainer {

    public List items;

    public ItemHolder() {
        this.items = new ArrayList();
    }

    // Only the list is kept; the other arguments are ignored.
    public ItemHolder(String firstText, int firstValue, int secondValue, String secondText, int thirdValue, List list) {
        // The caller's list is kept by reference, so later changes to that list show up in items.
        this.items = list;
    }

}
