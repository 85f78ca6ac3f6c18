/*
 * Holds a job; dispose casts it to JobSupport, which every J must be, and passes this node to
 * llIIllIlllIlllI.
 */
package unnamed

internal abstract class IIIIIIlIllllI<J : IIlIIlIllllIIII>(
        @JvmField val job: J
) : IlllllIlIllllI(), llIlllIllllIIl, IllllIIllII {
    override fun dispose() { (job as JobSupport).llIIllIlllIlllI(this) }
    override val isActive: Boolean get() = true
    override fun lllllIllIIIIIll(): IlIllIllIlIIll? = null
}
