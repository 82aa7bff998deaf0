package com.alsatia.ncee.model.response;

import com.alsatia.ncee.model.base.Body;

import java.util.ArrayList;

/**
 * Home page answer; its data is the list of service cards.
 */
public class HomeData extends Body<ArrayList<HomeItemData>> {
}
