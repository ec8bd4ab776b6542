package com.jalrazo.elmas4tv.ui.activity;

import androidx.fragment.app.FragmentActivity;

/**
 * The login screen; this code holds only its title, which the action bar shows.
 */
public class LoginChooserActivity extends FragmentActivity {

}
