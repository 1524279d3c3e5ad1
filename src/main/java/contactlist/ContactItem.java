package contactlist;

/**
 * One device contact in the contact picker, by display name.
 */
public final class ContactItem {
    public String name;

    public ContactItem(String name) {
        this.name = name;
    }
}
