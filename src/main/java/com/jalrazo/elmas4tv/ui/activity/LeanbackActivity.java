package com.jalrazo.elmas4tv.ui.activity;

import androidx.fragment.app.FragmentActivity;

/**
 * The home screen; this code holds only its title, which the action bar shows.
 */
public class LeanbackActivity extends FragmentActivity {

}
