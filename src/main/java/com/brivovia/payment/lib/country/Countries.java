/*
 * Wraps an upper-case ISO 3166 country code and is built only through fromCode, which rejects
 * codes that Locale does not list.
 */
package com.brivovia.payment.lib.country;

import java.util.Arrays;
import java.util.Locale;

public class Countries
{
  private final String code;

  private Countries(String paramString)
  {
    this.code = paramString;
  }

  // null for a code that is not an ISO 3166 country
  public static Countries fromCode(String paramString)
  {
    // Locale.ROOT keeps the upper-casing independent of the device language, so "de" becomes "DE";
    // a null argument throws.
    String upperCode = paramString.toUpperCase(Locale.ROOT);
    return Arrays.asList(Locale.getISOCountries()).contains(upperCode) ? new Countries(upperCode) : null;
  }

  public String getCode()
  {
    return this.code;
  }
}
