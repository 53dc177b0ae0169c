/*
 * View of one guidance response as on-street and off-street space groups; each list is declared
 * with a wildcard so every API version can return its own model subclasses.
 */
package com.ralvovel.parker.guidanceApi;

import com.ralvovel.parker.guidanceApi.model.OffStreet;
import com.ralvovel.parker.guidanceApi.model.OnStreet;

import java.util.List;

public interface GuidanceApiObject {

    List<? extends OnStreet> getOnStreet();

    List<? extends OffStreet> getOffStreet();
}
