/*
 * An Entry that has no members of its own and holds no state.
 */
package app.pay.view

import models.Entry

class DefaultEntry : Entry
