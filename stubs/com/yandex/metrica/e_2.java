// Stands in for a marker interface of the mobile-analytics SDK.
package com.yandex.metrica;

public interface e_2 {
}
