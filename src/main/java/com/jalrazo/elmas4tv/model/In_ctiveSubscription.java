package com.jalrazo.elmas4tv.model;

public class In_ctiveSubscription {

}
