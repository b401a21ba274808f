// Stands in for a listener interface of the mobile-analytics SDK.
package com.yandex.metrica;

public interface e_2 {
}
