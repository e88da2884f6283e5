/*
 * Models a node in a location tree whose equality, hash and text form depend only on the name, so
 * id and nested items play no part.
 */
package www.pailixiang.com.photoshare.bean

data class LocationBean(var id:String, val name: String, val items: List<LocationBean>? = null) {
    // Two locations are considered equal when their names match
    override fun equals(obj: Any?): Boolean {
        if(obj == null){
            return false
        }
        return if (obj is LocationBean) {
            this.name == obj.name
        }else {
            // Any other type reaches the default identity check, which yields false because obj
            // cannot be this instance.
            super.equals(obj)
        }
    }

    /**
     * Matches equals: two beans named the same share a hash, so a HashSet keeps only one of them.
     */
    override fun hashCode(): Int {
        return name.hashCode()
    }
    /**
     * Prints only the name; a bean with id "1" and name "Beijing" shows as Beijing.
     */
    override fun toString(): String {
        return name
    }
}
