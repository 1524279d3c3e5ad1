/*
 * Lists the device's contacts that have a phone number and lets the user narrow the list by name.
 * On creation it reads the contacts provider, keeps the display names of entries whose
 * phone-number flag is positive, wraps them as ContactItem objects and binds them to a
 * RecyclerView through ContactsAdapter. It also installs the toolbar as the action bar with an up
 * arrow. The options menu adds an expanded SearchView whose listener is this activity. Each text
 * change rebuilds a filtered list from contactsList and hands it to the adapter, so contactsList
 * itself keeps the full set between searches.
 */
package com.belrevia.calendar.contacts;

import compat.PermissionUtils;

import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.di.AppUtils;
import app.ids3.ColorResources;
import app.ids3.DrawableIds;
import app.ids3.LayoutIds;
import app.ids3.MenuIds;
import app.ids3.ResourceIds;
import app.ids3.StringResources;
import app.ui.widget.BaseActivity;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;

import contactlist.ContactItem;
import contactlist.ContactsAdapter;

/**
 * Screen that lists device contacts having a phone number and filters them by name through
 * onQueryTextChange.
 * Contacts are read once in onCreate and are not reloaded later.
 */
public class ContactsSelectActivity extends BaseActivity implements SearchView.OnQueryTextListener  {
    public ContactsAdapter contactsAdapter;
    public RecyclerView rvContacts;
    /**
     * Scratch list for names taken from the cursor; onCreate replaces it with an empty list once
     * the ContactItem objects are built, so it holds nothing afterwards.
     */
    public ArrayList<String> contactNames = new ArrayList<>();
    /**
     * Full, unfiltered set that every search is matched against; it is null when the provider
     * returned no rows.
     */
    public ArrayList<ContactItem> contactsList;
    private String[] StringArray = new String[contactNames.size()];
    public Toolbar toolbar;


    @Override
    public void onCreate (Bundle bundle )  {


        super.onCreate (bundle);
        setContentView (LayoutIds.form_contact_select);

        toolbar = findViewById(ResourceIds.tool_bar);
        rvContacts = findViewById(ResourceIds.rec_contact);
        // All columns, no selection, sorted by display name ascending, so contacts arrive
        // alphabetically and the filtered lists keep that order.
        Cursor cursor = getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, null, null, null, ContactsContract.Contacts.DISPLAY_NAME + " ASC");
        // With no contacts, contactsList and contactsAdapter both stay null and no adapter is
        // attached. onQueryTextChange checks for that null before filtering.
        if (cursor.getCount() > 0){
            while (cursor.moveToNext()){
                // HAS_PHONE_NUMBER is read as text and parsed, so a row with "1" is kept and a row
                // with "0" is skipped.
                if (Integer.parseInt(cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))) > 0){
                    String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                    String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                    contactNames.add(name);
                }
            }
            contactsList = new ArrayList<>();
            // One ContactItem per collected name, in cursor order.
            for (int i = 0; i<contactNames.size(); i++) {
                contactsList.add(new ContactItem( contactNames.get(i)));
            }
            contactNames = new ArrayList<>();


            // The adapter starts with contactsList; later searches pass new lists through
            // updateList rather than changing contactsList.
            contactsAdapter = new ContactsAdapter(ContactsSelectActivity.this, contactsList,getApplicationContext());
            rvContacts.setLayoutManager(new LinearLayoutManager(this));
            rvContacts.setAdapter(contactsAdapter);
            contactNames = new ArrayList<>();
        }
        // The cursor is closed whether or not it had rows.
        cursor.close();


        setSupportActionBar (toolbar);
        // If building the styled title throws, the plain string from the same resource is used, so
        // the toolbar still gets a title.
        try {
            getSupportActionBar ().setTitle (
                    AppUtils.getStyledTitle (this, getResources ()
                            .getString (StringResources.contact_text)));
        } catch (Exception e)  {
            getSupportActionBar ().setTitle (getResources ()
                    .getString (StringResources.contact_text));
        }
        // These calls depend on setSupportActionBar above having made the toolbar the action bar.
        getSupportActionBar ().show ();
        getSupportActionBar ().setDisplayHomeAsUpEnabled (true);
        getSupportActionBar ().setHomeAsUpIndicator (DrawableIds.ic_action_back);
        toolbar.setTitleTextColor (Color.WHITE);
        Window window = this.getWindow ();
        window.setStatusBarColor (PermissionUtils.getColor (this,
                ColorResources.indigo_dark));

    }
    @Override
    public boolean onCreateOptionsMenu (Menu menu) {
        getMenuInflater ().inflate (MenuIds.menu_search_view, menu);
        MenuItem searchItem = menu.findItem (ResourceIds.action_search_view);
        SearchView searchView = (SearchView) searchItem.getActionView ();
        // Not iconified, so the search field appears open; the listener set here routes every
        // keystroke to onQueryTextChange.
        searchView.setIconifiedByDefault (false);
        searchView.requestFocus ();
        searchView.setOnQueryTextListener (this);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected (MenuItem menuItem) {

        // Only the up arrow is handled: it closes this screen. Every item is still passed on to
        // the superclass.
        switch (menuItem.getItemId ()) {
            case android.R.id.home:
                finish ();
                break;
        }
        return super.onOptionsItemSelected (menuItem);
    }

    @Override
    public boolean onQueryTextChange (String newText) {
        // No contacts were loaded, so there is nothing to filter
        if (contactsList == null) {
            return true;
        }
        // A null query is treated as empty, and the empty string is contained in every name, so
        // clearing the field shows all contacts again.
        if (newText == null) {
            newText = "";
        }
        newText = newText.toLowerCase ();
        ArrayList<ContactItem> newList = new ArrayList<>();
        for (ContactItem contact : contactsList) {
            // A contact with a null name throws on toLowerCase; the exception is caught per item,
            // so that contact is left out and the loop goes on.
            try {
                String name = contact.name.toLowerCase ();
                String content = contact.name.toLowerCase ();


                // Both strings come from the name, so a contact matches when its lowercased name
                // contains the lowercased query: "an" matches "Anna" and "Dana" but not "Bob".
                if (name.contains (newText) || content.contains (newText)) {
                    newList.add (contact);
                }
            } catch (Exception e) {
                e.printStackTrace ();
            }
        }

        contactsAdapter.updateList (newList);
        // Jumps back to the top so the first match is visible after the list changes size.
        rvContacts.scrollToPosition (0);
        return true;
    }

    @Override
    public void onDestroy ()
    {
        super.onDestroy ();
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to the SearchView's own handling; filtering already
        // happened on each text change.
        return false;
    }
}
