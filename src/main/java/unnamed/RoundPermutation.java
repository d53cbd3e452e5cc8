/*
 * Applies one long, fixed Boolean circuit to the words of a CipherState held by reference. The
 * constructor stores the state, and each permute call reads and overwrites that state's fields in
 * place; it never touches its byte arrays. The circuit uses only AND, OR, XOR and NOT, with no
 * shifts or arithmetic, so each bit position of the words is computed independently of the others
 * and nothing can overflow. Many fields act as scratch: a field is written, read by the next few
 * steps and then overwritten, so the steps must run in exactly this order. At intervals a computed
 * value is XORed into a field's existing content, and later steps read that updated field, so the
 * result of a call also depends on what the state held beforehand.
 */
package unnamed;

/**
 * Mixes the words of a shared bitsliced state in place.
 */
final class RoundPermutation implements BlockRounds {
	/**
	 * Final, so it is assigned only in the constructor; every step of permute reads and writes
	 * through this one reference, which means the caller's CipherState object itself is changed.
	 */
	private final CipherState state;

	/**
	 * Keeps the given reference, not a copy, so anything else holding the same CipherState sees
	 * the writes made by permute. There is no null check here; a null state surfaces as a
	 * NullPointerException at the first field access in permute.
	 */
	RoundPermutation(final CipherState cipherState) {
		state = cipherState;
	}

	/**
	 * Updates the words held in {@link CipherState} in place through a fixed
	 * sequence of AND, OR, XOR and NOT operations. The byte array arguments are
	 * not used.
	 */
	@Override
	public final void permute(final byte[] input, final byte[] output) {
		// ~x34 & x67 keeps only the x67 bits where x34 is clear, e.g. x67 = 1010 and x34 = 0110 in
		// binary give 1000. The chain then brings in x139, x105 and x69, and its result reaches
		// x45 through x64.
		state.x67=~state.x34 & state.x67;
		state.x67=state.x67 ^ state.x139;
		state.x67=state.x67 | state.x105;
		state.x67=state.x69 ^ state.x67;
		state.x64=state.x64 ^ state.x67;
		state.x45=state.x64 ^ state.x45;
		// Builds x114 from its own earlier value and x2, x94, x34 and x152, XORs it into x96,
		// masks that by x10 and folds it into x43; x96 and x114 are overwritten soon after, so
		// only x43 carries this part forward.
		state.x114=state.x114 | state.x2;
		state.x114=state.x114 ^ state.x94;
		state.x114=state.x114 | state.x34;
		state.x114=state.x114 ^ state.x152;
		state.x96=state.x96 ^ state.x114;
		state.x96=state.x96 & state.x10;
		state.x96=state.x96 ^ state.x141;
		state.x43=state.x43 ^ state.x96;
		// x78 absorbs x116 and is folded into x30 before either x78 or x116 is reused as scratch
		// below, so x30 becomes its old value XOR the old x78 XOR x116; moving either reuse above
		// this point would change x30 and everything built from it.
		state.x78=state.x78 ^ state.x116;
		state.x30=state.x78 ^ state.x30;
		state.x78=state.x30 & state.x0;
		// x96 and x141 take the same AND of x78 and x62 because each is altered separately
		// afterwards: x141 is masked by x54 at once, and x96 is later XORed with x18.
		state.x116=~state.x78 & state.x62;
		state.x96=state.x78 & state.x62;
		state.x141=state.x78 & state.x62;
		state.x141=~state.x141 & state.x54;
		state.x114=state.x78 & state.x54;
		// Since x78 holds x30 & x0 at this point, ~x78 & x0 equals x0 with the x30 lanes removed;
		// x0 = 1100 and x30 = 1010 give x78 = 1000 and x152 = 0100.
		state.x152=~state.x78 & state.x0;
		state.x94=~state.x152 & state.x62;
		state.x64=~state.x152 & state.x62;
		state.x64=state.x64 ^ state.x30;
		state.x67=~state.x152 & state.x62;
		state.x67=state.x67 ^ state.x78;
		state.x67=state.x67 | state.x54;
		// x152 is replaced by its own masked value only after x94, x64 and x67 have each read the
		// unmasked one, so this line must stay below those three.
		state.x152=~state.x152 & state.x62;
		// The first x69 feeds the x139 chain and is then recomputed from x160 and x59, so the two
		// x69 values are distinct, and their order relative to the x139 steps matters.
		state.x69=state.x160 | state.x30;
		state.x69=state.x163 ^ state.x69;
		state.x69=state.x69 ^ state.x38;
		state.x139=~state.x30 & state.x108;
		state.x139=state.x139 & state.x38;
		state.x139=state.x163 ^ state.x139;
		state.x139=~state.x6 & state.x139;
		state.x139=state.x69 ^ state.x139;
		state.x69=~state.x30 & state.x160;
		state.x69=state.x59 ^ state.x69;
		state.x69=state.x69 & state.x38;
		state.x97=state.x30 | state.x0;
		// x97 ^ (~x97 & x62) reduces to x97 | x62: a lane with x97 = 0 and x62 = 1 gives 0 ^ 1 =
		// 1, and a lane with x97 = 1 gives 1 ^ 0 = 1. The result is then inverted and masked by
		// x54.
		state.x87=~state.x97 & state.x62;
		state.x87=state.x97 ^ state.x87;
		state.x87=~state.x87 & state.x54;
		state.x111=state.x97 & state.x62;
		state.x111=state.x30 ^ state.x111;
		state.x114=state.x111 ^ state.x114;
		state.x114=state.x38 | state.x114;
		state.x111=state.x111 & state.x54;
		state.x162=state.x54 | state.x97;
		state.x116=state.x97 ^ state.x116;
		// x97 is overwritten only after its last reads as x30 | x0, and this new value reaches the
		// x116 chain before x97 is set again to x0 ^ x30.
		state.x97=state.x116 ^ state.x54;
		// x18 marks the lanes where x30 is set and x0 is clear. Together with x30 | x0 above, and
		// x0 ^ x30 and ~x30 & x0 below, it lets later steps pick lanes by how x0 and x30 compare;
		// in a lane with x0 = 1 and x30 = 0 these four give 0, 1, 1 and 1.
		state.x18=~state.x0 & state.x30;
		state.x152=state.x18 ^ state.x152;
		state.x152=~state.x54 & state.x152;
		state.x152=state.x153 ^ state.x152;
		state.x130=state.x18 ^ state.x62;
		state.x111=state.x130 ^ state.x111;
		state.x130=~state.x54 & state.x18;
		state.x130=state.x116 ^ state.x130;
		state.x130=state.x130 | state.x38;
		state.x96=state.x18 ^ state.x96;
		state.x116=state.x18 & state.x62;
		state.x116=state.x78 ^ state.x116;
		state.x116=~state.x116 & state.x54;
		state.x116=state.x96 ^ state.x116;
		state.x116=~state.x38 & state.x116;
		state.x116=state.x97 ^ state.x116;
		state.x18=state.x18 & state.x62;
		state.x97=state.x0 ^ state.x30;
		state.x18=state.x97 ^ state.x18;
		state.x67=state.x67 ^ state.x18;
		state.x67=~state.x38 & state.x67;
		state.x96=state.x62 & state.x97;
		state.x96=state.x78 ^ state.x96;
		state.x99=~state.x97 & state.x62;
		state.x99=state.x78 ^ state.x99;
		state.x78=~state.x30 & state.x60;
		// x60 ^ (~x30 & x60) equals x60 & x30: with x60 = 1, a lane with x30 = 1 gives 1 ^ 0 = 1
		// and one with x30 = 0 gives 1 ^ 1 = 0. The chain then adds x38, x6 and x14.
		state.x78=state.x60 ^ state.x78;
		state.x78=state.x38 & state.x78;
		state.x78=state.x30 ^ state.x78;
		state.x78=~state.x6 & state.x78;
		state.x78=state.x30 ^ state.x78;
		state.x78=~state.x78 & state.x14;
		// x147 marks the lanes where x0 is set and x30 is clear; x144, x99 and the second x66
		// below are all built from it, masked by x62 or x54.
		state.x147=~state.x30 & state.x0;
		state.x144=state.x62 & state.x147;
		state.x66=~state.x144 & state.x54;
		state.x66=state.x64 ^ state.x66;
		state.x66=state.x38 | state.x66;
		state.x66=state.x111 ^ state.x66;
		state.x144=state.x54 & state.x144;
		state.x144=state.x99 ^ state.x144;
		state.x99=state.x62 & state.x147;
		state.x99=state.x97 ^ state.x99;
		state.x141=state.x99 ^ state.x141;
		state.x141=state.x38 | state.x141;
		// x99 receives x62 & x147 again because its first copy was consumed by x141; the XOR with
		// x147 then leaves x147 & ~x62, so with x147 = 1 a lane gives 1 ^ 1 = 0 where x62 = 1 and
		// 1 ^ 0 = 1 where x62 = 0.
		state.x99=state.x62 & state.x147;
		state.x99=state.x147 ^ state.x99;
		state.x99=state.x99 & state.x54;
		state.x99=state.x18 ^ state.x99;
		state.x130=state.x99 ^ state.x130;
		state.x130=state.x130 & state.x46;
		state.x130=state.x66 ^ state.x130;
		// The computed value is XORed into the existing x121 rather than replacing it, so the
		// result depends on what the state held before the call; the next three lines and many
		// later steps read this updated x121.
		state.x121=state.x130 ^ state.x121;
		state.x161=state.x161 | state.x121;
		state.x76=~state.x121 & state.x76;
		state.x130=state.x157 | state.x121;
		state.x66=state.x54 & state.x147;
		state.x66=state.x153 ^ state.x66;
		state.x66=~state.x38 & state.x66;
		state.x66=state.x144 ^ state.x66;
		state.x66=state.x46 & ~state.x66;
		state.x66=state.x116 ^ state.x66;
		// x9 is updated the same way, and the block below combines the new x9 with x134, x115 and
		// x89 to refresh a large group of fields at once.
		state.x9=state.x66 ^ state.x9;
		state.x66=state.x9 & state.x134;
		state.x116=~state.x115 & state.x66;
		state.x144=~state.x115 & state.x66;
		state.x137=state.x66 ^ state.x137;
		state.x66=state.x9 & ~state.x134;
		state.x153=state.x66 & ~state.x115;
		// x66 ^ (x66 & ~x115) leaves x66 & x115: with x66 = 1, x115 = 1 gives 1 ^ 0 = 1 and x115 =
		// 0 gives 1 ^ 1 = 0.
		state.x153=state.x66 ^ state.x153;
		state.x99=state.x66 ^ state.x115;
		state.x18=state.x89 & ~state.x99;
		state.x97=state.x89 & state.x99;
		state.x97=state.x137 ^ state.x97;
		state.x66=state.x66 & state.x89;
		state.x66=state.x153 ^ state.x66;
		state.x153=state.x134 ^ state.x9;
		state.x137=state.x153 & ~state.x89;
		state.x151=state.x153 ^ state.x151;
		state.x111=state.x89 & state.x151;
		state.x64=~state.x151 & state.x89;
		state.x64=state.x9 ^ state.x64;
		state.x74=state.x134 | state.x9;
		state.x124=~state.x9 & state.x74;
		state.x143=state.x89 | state.x124;
		state.x143=state.x99 ^ state.x143;
		state.x164=state.x124 ^ state.x164;
		state.x124=state.x164 & state.x89;
		state.x124=state.x9 ^ state.x124;
		state.x164=state.x164 & state.x89;
		state.x116=state.x74 ^ state.x116;
		state.x164=state.x116 ^ state.x164;
		state.x86=state.x74 ^ state.x86;
		state.x86=~state.x89 & state.x86;
		state.x116=~state.x115 & state.x9;
		state.x116=state.x134 ^ state.x116;
		state.x116=~state.x89 & state.x116;
		state.x116=state.x151 ^ state.x116;
		state.x151=~state.x9 & state.x134;
		state.x144=state.x151 ^ state.x144;
		state.x18=state.x144 ^ state.x18;
		state.x144=~state.x115 & state.x151;
		state.x144=state.x74 ^ state.x144;
		state.x111=state.x144 ^ state.x111;
		state.x137=state.x144 ^ state.x137;
		state.x151=~state.x115 & state.x151;
		state.x151=state.x9 ^ state.x151;
		state.x158=state.x151 ^ state.x158;
		state.x151=state.x115 ^ state.x9;
		state.x151=state.x89 | state.x151;
		state.x151=state.x153 ^ state.x151;
		// x94 still holds ~x152 & x62 from near the top, since nothing wrote it in between; it is
		// mixed with x147 and x54 and folded into x67 before x94 is reused for a chain on x126 and
		// x30.
		state.x94=state.x94 ^ state.x147;
		state.x94=state.x54 & state.x94;
		state.x94=state.x96 ^ state.x94;
		state.x67=state.x94 ^ state.x67;
		state.x94=state.x126 ^ state.x30;
		state.x94=~state.x38 & state.x94;
		state.x94=state.x126 ^ state.x94;
		state.x94=state.x6 | state.x94;
		state.x126=~state.x30 & state.x60;
		state.x65=state.x126 ^ state.x65;
		state.x65=state.x6 | state.x65;
		state.x96=state.x38 & state.x126;
		state.x96=state.x163 ^ state.x96;
		state.x96=state.x6 | state.x96;
		state.x96=state.x126 ^ state.x96;
		state.x96=state.x96 & state.x14;
		state.x96=state.x139 ^ state.x96;
		// x96 ends as the computed value XOR x33, and the block below splits lanes of x41, x57 and
		// x3 by this x96; fields such as x137, x131, x106 and x150 are written, read and rewritten
		// within it, so its lines cannot be reordered.
		state.x96=state.x33 ^ state.x96;
		state.x164=~state.x96 & state.x164;
		state.x164=state.x137 ^ state.x164;
		state.x137=~state.x41 & state.x96;
		state.x139=state.x57 & state.x137;
		state.x137=state.x57 ^ state.x137;
		state.x13=state.x137 ^ state.x13;
		state.x158=state.x158 | state.x96;
		state.x137=state.x41 | state.x96;
		state.x126=~state.x137 & state.x57;
		state.x126=state.x96 ^ state.x126;
		state.x126=state.x126 & state.x3;
		state.x163=state.x57 & state.x137;
		state.x147=~state.x137 & state.x57;
		state.x153=~state.x147 & state.x3;
		state.x153=state.x128 ^ state.x153;
		// x128 is read as an input on the line above before it is reused here as ~x96 & x137; x131
		// and x150 below follow the same read-then-reuse order.
		state.x128=~state.x96 & state.x137;
		state.x144=state.x137 ^ state.x57;
		state.x74=state.x3 | state.x144;
		state.x131=state.x137 ^ state.x131;
		state.x126=state.x131 ^ state.x126;
		state.x131=state.x96 & state.x41;
		state.x99=state.x3 | state.x131;
		state.x100=state.x131 ^ state.x57;
		state.x100=state.x100 ^ state.x3;
		state.x138=~state.x131 & state.x96;
		state.x139=state.x138 ^ state.x139;
		state.x72=state.x138 ^ state.x72;
		state.x72=state.x3 | state.x72;
		state.x72=state.x57 ^ state.x72;
		state.x150=state.x138 ^ state.x150;
		state.x138=~state.x150 & state.x3;
		state.x106=state.x41 ^ state.x96;
		state.x163=state.x106 ^ state.x163;
		state.x163=state.x3 | state.x163;
		state.x155=state.x57 & state.x106;
		state.x155=state.x131 ^ state.x155;
		state.x155=~state.x3 & state.x155;
		state.x155=state.x150 ^ state.x155;
		state.x150=state.x57 & state.x106;
		state.x150=state.x128 ^ state.x150;
		state.x150=~state.x150 & state.x3;
		state.x106=~state.x106 & state.x57;
		state.x106=state.x137 ^ state.x106;
		state.x106=state.x3 | state.x106;
		state.x106=state.x147 ^ state.x106;
		// x79 keeps its prior contents and absorbs x96; the updated x79 then reaches x163 and
		// x127, and x127 also keeps its own prior contents.
		state.x79=state.x96 ^ state.x79;
		state.x163=state.x79 ^ state.x163;
		state.x127=state.x79 ^ state.x127;
		// From here to the x143 chain, results of the x9 block (x124, x18, x64, x111, x86) are
		// masked by x96 and XORed with other values from that block, which joins the two groups of
		// fields.
		state.x124=state.x96 | state.x124;
		state.x124=state.x66 ^ state.x124;
		state.x66=~state.x96 & state.x3;
		state.x66=state.x139 ^ state.x66;
		state.x18=~state.x96 & state.x18;
		state.x18=state.x97 ^ state.x18;
		state.x64=~state.x96 & state.x64;
		state.x64=state.x151 ^ state.x64;
		state.x151=~state.x96 & state.x57;
		state.x151=state.x96 ^ state.x151;
		state.x150=state.x151 ^ state.x150;
		state.x151=state.x3 | state.x151;
		state.x111=~state.x96 & state.x111;
		state.x111=state.x116 ^ state.x111;
		state.x86=state.x96 | state.x86;
		state.x86=state.x143 ^ state.x86;
		// x59 is read with its prior contents before being reused; x143 first builds x59 and x71,
		// is then rebuilt from x108 and x160 and XORed into x59, which is finally ORed with x6.
		state.x143=~state.x30 & state.x75;
		state.x143=state.x59 ^ state.x143;
		state.x59=state.x143 & state.x38;
		state.x71=state.x143 ^ state.x71;
		state.x143=~state.x30 & state.x108;
		state.x143=state.x160 ^ state.x143;
		state.x59=state.x143 ^ state.x59;
		state.x59=state.x6 | state.x59;
		state.x75=~state.x30 & state.x75;
		state.x75=state.x108 ^ state.x75;
		state.x75=state.x75 & state.x38;
		state.x160=state.x30 ^ state.x62;
		state.x162=state.x160 ^ state.x162;
		state.x141=state.x162 ^ state.x141;
		state.x87=state.x160 ^ state.x87;
		state.x114=state.x87 ^ state.x114;
		// x46 & ~x114 is the same as ~x114 & x46; the masked value is XORed with x67 and then into
		// x11, which keeps its prior contents.
		state.x114=state.x46 & ~state.x114;
		state.x114=state.x67 ^ state.x114;
		state.x11=state.x114 ^ state.x11;
		state.x114=state.x30 | state.x60;
		state.x114=state.x92 ^ state.x114;
		state.x69=state.x114 ^ state.x69;
		state.x75=state.x114 ^ state.x75;
		state.x59=state.x75 ^ state.x59;
		state.x75=state.x30 | state.x60;
		state.x75=state.x22 ^ state.x75;
		state.x75=~state.x38 & state.x75;
		state.x75=state.x6 | state.x75;
		state.x75=state.x69 ^ state.x75;
		state.x75=~state.x75 & state.x14;
		state.x69=state.x30 | state.x108;
		state.x69=state.x38 & state.x69;
		state.x69=state.x143 ^ state.x69;
		state.x94=state.x69 ^ state.x94;
		state.x78=state.x94 ^ state.x78;
		// x29 absorbs the value built from x94 and x78, and x78 is then reused as x45 ^ x29 for
		// the block that follows on x29, x45, x121 and x37.
		state.x29=state.x78 ^ state.x29;
		state.x78=state.x45 ^ state.x29;
		state.x95=state.x29 | state.x95;
		state.x95=state.x73 ^ state.x95;
		// x73 and x95 split one value by x121: where x121 = 1, x73 becomes 0 and x95 the inverse
		// of the value; where x121 = 0, x73 keeps the value and x95 becomes 0. x73 must read x95
		// before x95 is overwritten.
		state.x73=~state.x121 & state.x95;
		state.x95=~state.x95 & state.x121;
		state.x113=~state.x29 & state.x113;
		state.x113=state.x110 ^ state.x113;
		state.x73=state.x113 ^ state.x73;
		state.x34=state.x73 ^ state.x34;
		state.x95=state.x113 ^ state.x95;
		state.x149=state.x95 ^ state.x149;
		// x145 and x85 repeat the same x121 split, and their results reach x62 and x52 through
		// XORs that keep those fields' prior contents.
		state.x145=~state.x29 & state.x145;
		state.x145=state.x85 ^ state.x145;
		state.x85=~state.x121 & state.x145;
		state.x145=state.x121 & ~state.x145;
		state.x95=~state.x29 & state.x45;
		state.x113=~state.x37 & state.x95;
		state.x73=~state.x37 & state.x95;
		state.x110=state.x29 & state.x45;
		state.x94=~state.x110 & state.x29;
		state.x69=state.x37 | state.x94;
		state.x143=state.x45 | state.x29;
		state.x143=~state.x29 & state.x143;
		state.x107=state.x29 | state.x107;
		state.x107=state.x120 ^ state.x107;
		state.x85=state.x107 ^ state.x85;
		state.x62=state.x85 ^ state.x62;
		state.x145=state.x107 ^ state.x145;
		state.x52=state.x145 ^ state.x52;
		state.x145=~state.x45 & state.x29;
		state.x122=state.x30 ^ state.x122;
		state.x68=state.x122 ^ state.x68;
		state.x68=~state.x38 & state.x68;
		state.x68=state.x152 ^ state.x68;
		state.x68=state.x46 & state.x68;
		state.x68=state.x141 ^ state.x68;
		// x61 absorbs the x68 chain, and the block that follows builds many fields from x61, x15,
		// x31, x23, x7 and x39, ending in XOR updates of x136, x50, x54 and x32.
		state.x61=state.x68 ^ state.x61;
		state.x68=state.x31 | state.x61;
		// x61 & x15 and ~x61 & x15 are written into several fields in turn (x141, x152, x122,
		// x160, x162, x140, x107, x139), and each is then altered separately, so one shared field
		// could not stand in for them.
		state.x141=~state.x61 & state.x15;
		state.x152=~state.x61 & state.x15;
		state.x122=state.x61 & state.x15;
		state.x122=~state.x122 & state.x31;
		state.x133=state.x61 ^ state.x133;
		state.x107=~state.x23 & state.x61;
		state.x85=state.x107 & state.x15;
		state.x120=~state.x107 & state.x61;
		state.x114=~state.x120 & state.x31;
		state.x92=~state.x107 & state.x15;
		state.x92=state.x107 ^ state.x92;
		state.x67=state.x61 & state.x23;
		state.x87=state.x67 ^ state.x15;
		state.x68=state.x87 ^ state.x68;
		state.x87=state.x31 & state.x87;
		state.x160=state.x61 & state.x15;
		state.x162=~state.x61 & state.x15;
		state.x162=state.x31 & state.x162;
		state.x162=state.x140 ^ state.x162;
		state.x162=~state.x162 & state.x7;
		state.x140=~state.x61 & state.x15;
		state.x140=state.x107 ^ state.x140;
		state.x107=state.x61 & state.x15;
		state.x107=state.x67 ^ state.x107;
		state.x116=state.x31 & state.x107;
		state.x97=~state.x31 & state.x107;
		// x107 ^ (~x31 & x107) leaves x107 & x31; with x107 = 1 a lane gives 1 ^ 0 = 1 when x31 =
		// 1 and 1 ^ 1 = 0 when x31 = 0.
		state.x97=state.x107 ^ state.x97;
		state.x97=state.x97 & state.x7;
		state.x97=state.x97 | state.x39;
		state.x107=state.x61 & state.x15;
		state.x139=~state.x61 & state.x15;
		state.x139=state.x67 ^ state.x139;
		state.x139=state.x31 & state.x139;
		state.x139=state.x133 ^ state.x139;
		state.x139=state.x7 & state.x139;
		state.x133=state.x23 ^ state.x61;
		state.x107=state.x133 ^ state.x107;
		state.x107=~state.x31 & state.x107;
		state.x107=state.x140 ^ state.x107;
		state.x67=~state.x133 & state.x15;
		state.x67=state.x31 & state.x67;
		state.x141=state.x133 ^ state.x141;
		state.x116=state.x141 ^ state.x116;
		state.x116=state.x7 & state.x116;
		state.x116=state.x68 ^ state.x116;
		state.x87=state.x133 ^ state.x87;
		state.x136=state.x87 ^ state.x136;
		state.x87=state.x61 & ~state.x110;
		state.x133=~state.x61 & state.x23;
		state.x68=state.x31 & ~state.x133;
		state.x68=state.x140 ^ state.x68;
		state.x68=state.x7 & state.x68;
		state.x152=state.x133 ^ state.x152;
		state.x140=state.x31 & ~state.x152;
		state.x140=state.x120 ^ state.x140;
		state.x68=state.x140 ^ state.x68;
		state.x68=~state.x39 & state.x68;
		state.x68=state.x116 ^ state.x68;
		state.x50=state.x68 ^ state.x50;
		state.x152=state.x31 & ~state.x152;
		state.x152=state.x92 ^ state.x152;
		state.x162=state.x152 ^ state.x162;
		state.x152=state.x133 | state.x61;
		state.x160=state.x152 ^ state.x160;
		state.x122=state.x160 ^ state.x122;
		state.x122=state.x7 & state.x122;
		state.x122=state.x114 ^ state.x122;
		state.x122=state.x122 | state.x39;
		state.x122=state.x136 ^ state.x122;
		state.x122=state.x122 ^ state.x28;
		state.x85=state.x152 ^ state.x85;
		state.x67=state.x85 ^ state.x67;
		state.x139=state.x67 ^ state.x139;
		state.x139=~state.x39 & state.x139;
		state.x139=state.x162 ^ state.x139;
		state.x54=state.x139 ^ state.x54;
		state.x139=state.x15 & state.x133;
		state.x139=state.x133 ^ state.x139;
		state.x139=~state.x139 & state.x7;
		state.x139=state.x107 ^ state.x139;
		state.x97=state.x139 ^ state.x97;
		state.x32=state.x97 ^ state.x32;
		// x108 keeps its prior contents through ~x30 & x108, is then mixed with x60, x38, x6 and
		// x71, and passes via x75 into x55, which is also updated by XOR.
		state.x108=~state.x30 & state.x108;
		state.x108=state.x60 ^ state.x108;
		state.x108=state.x38 & state.x108;
		state.x108=state.x6 | state.x108;
		state.x108=state.x71 ^ state.x108;
		state.x75=state.x108 ^ state.x75;
		state.x55=state.x75 ^ state.x55;
		// Both fields keep their prior contents but are masked in opposite directions: x48 loses
		// its x55 lanes, while x91 keeps only x55 lanes where it was clear.
		state.x48=~state.x55 & state.x48;
		state.x91=~state.x91 & state.x55;
		state.x75=state.x30 | state.x60;
		state.x75=~state.x75 & state.x38;
		state.x65=state.x75 ^ state.x65;
		state.x65=state.x14 & state.x65;
		state.x65=state.x59 ^ state.x65;
		// x51 and then x142 absorb the x65 chain; the block that follows builds its fields from
		// x51, x5, x27 and x121, and several of them end in XOR updates of x76, x161, x130 and
		// x59.
		state.x51=state.x65 ^ state.x51;
		state.x142=state.x51 ^ state.x142;
		state.x65=state.x5 | state.x51;
		state.x59=state.x27 | state.x65;
		state.x59=state.x121 | state.x59;
		state.x65=state.x27 | state.x65;
		state.x75=~state.x5 & state.x51;
		state.x108=~state.x27 & state.x75;
		state.x71=~state.x121 & state.x75;
		state.x97=state.x75 ^ state.x27;
		state.x97=state.x97 ^ state.x121;
		state.x139=~state.x75 & state.x51;
		state.x107=state.x121 | state.x139;
		state.x107=state.x51 ^ state.x107;
		state.x133=state.x139 ^ state.x27;
		state.x133=~state.x121 & state.x133;
		state.x133=state.x157 ^ state.x133;
		state.x65=state.x139 ^ state.x65;
		state.x65=~state.x121 & state.x65;
		state.x65=state.x51 ^ state.x65;
		state.x139=~state.x27 & state.x75;
		state.x157=state.x27 | state.x75;
		state.x76=state.x157 ^ state.x76;
		state.x157=~state.x27 & state.x51;
		state.x162=state.x5 & state.x51;
		state.x67=state.x5 ^ state.x51;
		state.x85=~state.x27 & state.x67;
		state.x85=state.x162 ^ state.x85;
		state.x161=state.x85 ^ state.x161;
		state.x85=~state.x27 & state.x67;
		state.x85=state.x75 ^ state.x85;
		state.x157=state.x67 ^ state.x157;
		state.x157=state.x121 | state.x157;
		state.x75=~state.x51 & state.x5;
		state.x162=state.x27 | state.x75;
		state.x162=state.x67 ^ state.x162;
		state.x157=state.x162 ^ state.x157;
		state.x162=state.x27 | state.x75;
		state.x162=state.x5 ^ state.x162;
		state.x152=state.x121 | state.x162;
		state.x71=state.x162 ^ state.x71;
		state.x162=state.x75 | state.x51;
		// x136 is set to ~x27 & x162 three times because each copy is combined differently: the
		// first goes into x130 and x59, the second with x51 into x152, the third with x67 and
		// x121.
		state.x136=~state.x27 & state.x162;
		state.x130=state.x136 ^ state.x130;
		state.x59=state.x136 ^ state.x59;
		state.x136=~state.x27 & state.x162;
		state.x136=state.x51 ^ state.x136;
		state.x152=state.x136 ^ state.x152;
		state.x136=~state.x27 & state.x162;
		state.x136=state.x67 ^ state.x136;
		state.x136=state.x121 | state.x136;
		state.x139=state.x162 ^ state.x139;
		state.x136=state.x139 ^ state.x136;
		state.x139=~state.x27 & state.x75;
		state.x139=state.x67 ^ state.x139;
		state.x139=state.x121 | state.x139;
		state.x139=state.x142 ^ state.x139;
		state.x108=state.x75 ^ state.x108;
		state.x108=state.x108 ^ state.x121;
		// x1, x25 and x33 are read with their prior contents here and then reused as scratch in
		// the x12 block. In a lane with x1 = 0, x17 = 1, x25 = 0 and x33 = 1, x1 becomes 1 and x25
		// becomes first 1 and then 0.
		state.x1=~state.x1 & state.x17;
		state.x25=~state.x25 & state.x1;
		state.x25=~state.x25 & state.x33;
		state.x80=state.x25 ^ state.x80;
		state.x80=state.x80 | state.x63;
		state.x80=state.x103 ^ state.x80;
		// x12 absorbs the x80 chain; the block below selects lanes of x4, x20, x112, x146, x101
		// and x36 by this x12 and ends by folding a value into x63.
		state.x12=state.x80 ^ state.x12;
		state.x80=~state.x101 & state.x12;
		state.x80=~state.x36 & state.x80;
		state.x103=state.x4 & state.x12;
		state.x103=state.x20 ^ state.x103;
		state.x25=state.x4 ^ state.x12;
		state.x33=~state.x112 & state.x12;
		state.x33=state.x112 ^ state.x33;
		state.x33=state.x33 | state.x36;
		state.x1=state.x4 & state.x12;
		state.x1=state.x70 ^ state.x1;
		state.x70=~state.x146 & state.x12;
		state.x70=state.x112 ^ state.x70;
		state.x17=state.x70 | state.x36;
		state.x17=state.x25 ^ state.x17;
		state.x70=state.x70 | state.x36;
		state.x70=state.x1 ^ state.x70;
		state.x70=state.x28 | state.x70;
		state.x1=~state.x20 & state.x12;
		state.x1=state.x98 ^ state.x1;
		state.x33=state.x1 ^ state.x33;
		state.x104=state.x104 & state.x12;
		state.x104=state.x36 | state.x104;
		state.x1=~state.x4 & state.x12;
		state.x1=state.x146 ^ state.x1;
		state.x104=state.x1 ^ state.x104;
		state.x70=state.x104 ^ state.x70;
		state.x129=~state.x129 & state.x12;
		state.x129=state.x101 ^ state.x129;
		state.x80=state.x129 ^ state.x80;
		state.x129=~state.x146 & state.x12;
		state.x129=~state.x36 & state.x129;
		state.x129=state.x103 ^ state.x129;
		state.x129=~state.x28 & state.x129;
		state.x129=state.x17 ^ state.x129;
		state.x146=state.x146 & state.x12;
		state.x146=state.x112 ^ state.x146;
		state.x77=state.x146 ^ state.x77;
		state.x77=state.x28 | state.x77;
		state.x77=state.x33 ^ state.x77;
		// x33 keeps the lanes where x58 is set and x77 clear, XORed with x70; x77 and x70 are not
		// written again until the opposite mask is applied to them further on.
		state.x33=~state.x77 & state.x58;
		state.x33=state.x70 ^ state.x33;
		state.x63=state.x33 ^ state.x63;
		// x63 has just absorbed the x33 value, and the block below builds fields from x63, x31,
		// x39 and x55, often combining two masks; for example, x98 starts as x63 ^ x31 and is then
		// narrowed by x39.
		state.x33=~state.x63 & state.x31;
		state.x112=~state.x33 & state.x39;
		state.x17=state.x33 ^ state.x39;
		state.x17=~state.x55 & state.x17;
		state.x103=state.x39 & state.x33;
		state.x103=~state.x55 & state.x103;
		state.x103=state.x33 ^ state.x103;
		state.x101=~state.x33 & state.x31;
		state.x104=~state.x101 & state.x39;
		state.x104=state.x101 ^ state.x104;
		state.x101=~state.x101 & state.x39;
		state.x101=state.x55 | state.x101;
		state.x1=~state.x33 & state.x39;
		state.x98=state.x63 ^ state.x31;
		state.x25=state.x98 & state.x39;
		state.x25=state.x33 ^ state.x25;
		state.x142=state.x98 & state.x39;
		state.x67=state.x98 ^ state.x39;
		state.x67=~state.x55 & state.x67;
		state.x112=state.x98 ^ state.x112;
		state.x101=state.x112 ^ state.x101;
		state.x98=~state.x98 & state.x39;
		state.x98=state.x33 ^ state.x98;
		state.x48=state.x98 ^ state.x48;
		state.x48=~state.x48 & state.x47;
		state.x98=state.x63 & state.x31;
		state.x98=state.x39 & state.x98;
		state.x98=state.x31 ^ state.x98;
		state.x98=state.x55 | state.x98;
		state.x33=~state.x63 & state.x39;
		state.x98=state.x33 ^ state.x98;
		// x124 and x164 carry results of the x9 and x96 blocks; here they are masked by x63 and
		// folded into x12 and x30. From this point on, reads of x30 see this updated value, while
		// the steps above used the value set near the top.
		state.x124=~state.x124 & state.x63;
		state.x124=state.x64 ^ state.x124;
		state.x12=state.x124 ^ state.x12;
		state.x164=state.x164 & ~state.x63;
		state.x164=state.x86 ^ state.x164;
		state.x30=state.x164 ^ state.x30;
		state.x164=state.x63 | state.x31;
		state.x118=state.x164 ^ state.x118;
		state.x124=~state.x118 & state.x55;
		state.x124=state.x104 ^ state.x124;
		state.x124=~state.x124 & state.x47;
		state.x118=state.x55 | state.x118;
		state.x64=~state.x164 & state.x55;
		state.x64=state.x112 ^ state.x64;
		state.x64=state.x47 & state.x64;
		state.x112=state.x39 & state.x63;
		state.x111=~state.x111 & state.x63;
		state.x111=state.x86 ^ state.x111;
		// x26 absorbs x111 ^ x86, and the lines after it form two-input masks of x26 and x34
		// (both, either, one without the other, XOR), plus x50 & x26 for x111.
		state.x26=state.x111 ^ state.x26;
		state.x111=state.x50 & state.x26;
		state.x86=state.x34 ^ state.x26;
		state.x33=state.x34 & state.x26;
		state.x162=~state.x26 & state.x34;
		state.x114=state.x26 | state.x162;
		state.x160=state.x26 & ~state.x34;
		state.x92=state.x26 | state.x34;
		state.x68=~state.x63 & state.x39;
		state.x68=state.x63 ^ state.x68;
		state.x116=~state.x55 & state.x68;
		state.x158=state.x63 & state.x158;
		state.x158=state.x18 ^ state.x158;
		state.x40=state.x158 ^ state.x40;
		state.x123=state.x63 ^ state.x123;
		state.x91=state.x123 ^ state.x91;
		state.x67=state.x123 ^ state.x67;
		state.x67=state.x47 & state.x67;
		state.x67=state.x91 ^ state.x67;
		state.x91=state.x63 & ~state.x31;
		state.x142=state.x91 ^ state.x142;
		state.x17=state.x142 ^ state.x17;
		state.x48=state.x17 ^ state.x48;
		state.x125=state.x91 ^ state.x125;
		state.x125=~state.x55 & state.x125;
		state.x125=state.x25 ^ state.x125;
		state.x125=state.x47 & state.x125;
		state.x125=state.x103 ^ state.x125;
		state.x125=state.x89 | state.x125;
		state.x112=state.x91 ^ state.x112;
		state.x112=~state.x112 & state.x47;
		state.x112=state.x101 ^ state.x112;
		state.x125=state.x112 ^ state.x125;
		state.x8=state.x125 ^ state.x8;
		state.x125=state.x39 & state.x91;
		// x91 ^ (x39 & x91) leaves x91 & ~x39: with x91 = 1, x39 = 1 gives 1 ^ 1 = 0 and x39 = 0
		// gives 1 ^ 0 = 1.
		state.x125=state.x91 ^ state.x125;
		state.x125=~state.x55 & state.x125;
		state.x125=state.x164 ^ state.x125;
		state.x124=state.x125 ^ state.x124;
		state.x124=state.x124 & ~state.x89;
		state.x124=state.x48 ^ state.x124;
		state.x124=state.x124 ^ state.x58;
		state.x1=state.x91 ^ state.x1;
		state.x116=state.x1 ^ state.x116;
		state.x64=state.x116 ^ state.x64;
		state.x91=state.x31 | state.x91;
		state.x116=state.x91 ^ state.x39;
		state.x116=~state.x55 & state.x116;
		state.x116=state.x68 ^ state.x116;
		state.x116=state.x47 & ~state.x116;
		state.x116=state.x98 ^ state.x116;
		state.x116=state.x89 | state.x116;
		state.x116=state.x67 ^ state.x116;
		// x60 absorbs the x116 chain, so steps below see the new x60. The next two lines leave x30
		// & ~x60: x30 = 1 and x60 = 0 give 0 ^ 1 = 1, while both set give 1 ^ 1 = 0.
		state.x60=state.x116 ^ state.x60;
		state.x116=state.x30 | state.x60;
		state.x116=state.x60 ^ state.x116;
		// x67, x68 and x48 all receive x60 & ~x30; x68 and x48 are later XORed with values derived
		// from x22, so each copy is kept in its own field.
		state.x67=state.x60 & ~state.x30;
		state.x98=state.x60 & ~state.x122;
		state.x68=state.x60 & ~state.x30;
		state.x1=state.x30 | state.x60;
		state.x48=state.x60 & ~state.x30;
		state.x91=state.x39 & state.x91;
		state.x91=state.x164 ^ state.x91;
		state.x118=state.x91 ^ state.x118;
		state.x118=state.x47 & state.x118;
		state.x91=state.x55 | state.x91;
		state.x91=state.x104 ^ state.x91;
		state.x118=state.x91 ^ state.x118;
		state.x118=state.x118 & ~state.x89;
		state.x118=state.x64 ^ state.x118;
		// x10 absorbs the x118 chain, and the new x10 later masks x164, x101 and values in the
		// x105 block.
		state.x10=state.x118 ^ state.x10;
		// x77 and x70 still hold the values used for x63; the mask is now reversed to ~x58 & x77,
		// so lanes where x77 is set and x58 clear reach x53.
		state.x77=~state.x58 & state.x77;
		state.x77=state.x70 ^ state.x77;
		state.x53=state.x77 ^ state.x53;
		// The block on x53 recomputes x53 & ~x29 and x53 & ~x45 several times, once per field it
		// feeds, and mixes in x37, x61 and x7 before folding into x2.
		state.x77=state.x29 ^ state.x53;
		state.x77=~state.x37 & state.x77;
		state.x70=state.x53 & state.x110;
		state.x70=~state.x37 & state.x70;
		state.x118=state.x53 & state.x145;
		state.x118=state.x78 ^ state.x118;
		state.x118=~state.x37 & state.x118;
		state.x64=state.x53 & state.x78;
		state.x64=state.x78 ^ state.x64;
		state.x91=state.x53 & ~state.x29;
		state.x91=state.x37 & state.x91;
		state.x104=state.x53 & ~state.x45;
		state.x113=state.x104 ^ state.x113;
		state.x113=state.x61 & state.x113;
		state.x104=state.x53 & ~state.x45;
		state.x104=state.x94 ^ state.x104;
		state.x118=state.x104 ^ state.x118;
		state.x113=state.x118 ^ state.x113;
		state.x113=state.x113 | state.x7;
		state.x118=state.x95 ^ state.x53;
		state.x118=state.x118 ^ state.x37;
		state.x104=state.x53 & ~state.x29;
		state.x104=state.x29 ^ state.x104;
		state.x164=~state.x37 & state.x104;
		state.x164=state.x78 ^ state.x164;
		state.x104=state.x37 | state.x104;
		state.x104=state.x53 ^ state.x104;
		state.x104=state.x61 & state.x104;
		state.x104=state.x164 ^ state.x104;
		state.x113=state.x104 ^ state.x113;
		state.x2=state.x113 ^ state.x2;
		state.x113=state.x2 & ~state.x149;
		state.x104=state.x2 & ~state.x149;
		state.x164=state.x162 & state.x2;
		state.x164=state.x10 | state.x164;
		state.x125=state.x2 & ~state.x149;
		// x2 ^ (x2 & ~x149) leaves x2 & x149; with x2 = 1 a lane gives 1 ^ 0 = 1 when x149 = 1 and
		// 1 ^ 1 = 0 when x149 = 0.
		state.x125=state.x2 ^ state.x125;
		state.x112=~state.x2 & state.x86;
		state.x101=~state.x160 & state.x2;
		state.x101=~state.x10 & state.x101;
		state.x103=state.x53 & ~state.x29;
		state.x103=state.x110 ^ state.x103;
		state.x73=state.x103 ^ state.x73;
		state.x73=state.x61 & state.x73;
		state.x103=state.x53 & state.x110;
		state.x103=state.x78 ^ state.x103;
		state.x25=state.x53 & state.x45;
		state.x91=state.x25 ^ state.x91;
		state.x91=state.x61 & state.x91;
		state.x91=state.x70 ^ state.x91;
		state.x91=state.x7 | state.x91;
		state.x25=state.x37 | state.x25;
		state.x25=state.x64 ^ state.x25;
		state.x73=state.x25 ^ state.x73;
		state.x95=state.x53 & state.x95;
		state.x95=state.x29 ^ state.x95;
		state.x69=state.x95 ^ state.x69;
		state.x69=state.x61 & ~state.x69;
		state.x145=state.x145 ^ state.x53;
		state.x95=~state.x110 & state.x53;
		state.x95=state.x143 ^ state.x95;
		state.x95=~state.x95 & state.x37;
		state.x95=state.x103 ^ state.x95;
		state.x87=state.x95 ^ state.x87;
		state.x91=state.x87 ^ state.x91;
		// x4 absorbs the x91 chain, and the following block builds masks of x4, x26 and x50 that
		// feed x128, x131, x79 and others.
		state.x4=state.x91 ^ state.x4;
		state.x91=state.x12 & state.x4;
		state.x87=state.x4 & state.x26;
		state.x95=state.x50 & state.x87;
		state.x111=state.x87 ^ state.x111;
		state.x143=~state.x26 & state.x4;
		// Because x143 is ~x26 & x4, ~x143 & x4 reduces to x4 & x26: x4 = 1 and x26 = 0 give x143
		// = 1 and x25 = 0, while x4 = 1 and x26 = 1 give x143 = 0 and x25 = 1.
		state.x25=~state.x143 & state.x4;
		state.x64=~state.x25 & state.x50;
		state.x70=~state.x143 & state.x50;
		state.x17=state.x50 & state.x143;
		state.x142=state.x50 & state.x143;
		state.x123=state.x50 & state.x143;
		state.x123=state.x26 ^ state.x123;
		state.x95=state.x143 ^ state.x95;
		state.x158=state.x50 & state.x143;
		state.x143=~state.x143 & state.x50;
		state.x143=state.x26 ^ state.x143;
		state.x18=~state.x4 & state.x50;
		state.x18=state.x4 ^ state.x18;
		state.x140=state.x26 ^ state.x4;
		state.x70=state.x140 ^ state.x70;
		state.x120=~state.x140 & state.x50;
		state.x120=state.x87 ^ state.x120;
		state.x87=state.x50 & state.x140;
		state.x87=state.x25 ^ state.x87;
		state.x25=state.x26 | state.x4;
		state.x158=state.x25 ^ state.x158;
		state.x64=state.x25 ^ state.x64;
		state.x141=~state.x4 & state.x50;
		state.x141=state.x140 ^ state.x141;
		state.x79=~state.x4 & state.x50;
		state.x79=state.x25 ^ state.x79;
		state.x25=~state.x4 & state.x26;
		state.x147=state.x50 & state.x25;
		state.x142=state.x25 ^ state.x142;
		state.x137=state.x25 | state.x4;
		state.x128=state.x50 & state.x137;
		state.x128=state.x140 ^ state.x128;
		state.x131=state.x50 & state.x137;
		state.x131=state.x26 ^ state.x131;
		state.x154=~state.x94 & state.x53;
		state.x154=state.x78 ^ state.x154;
		state.x154=state.x37 | state.x154;
		state.x154=state.x103 ^ state.x154;
		state.x69=state.x154 ^ state.x69;
		state.x69=~state.x7 & state.x69;
		state.x69=state.x73 ^ state.x69;
		// x16 absorbs the x69 chain, and the next lines give four two-input masks of x32 and x16:
		// x32 | x16 (through x32 ^ (~x32 & x16)), ~x32 & x16, x32 ^ x16 and x32 & x16.
		state.x16=state.x69 ^ state.x16;
		state.x69=~state.x32 & state.x16;
		state.x69=state.x32 ^ state.x69;
		state.x73=~state.x32 & state.x16;
		state.x154=state.x32 ^ state.x16;
		state.x103=state.x32 & state.x16;
		// x94 still holds ~x110 & x29 from the x29 block; it is masked by x53 and, like x77 below,
		// combined with x61 and x7 before the result is folded into x22.
		state.x94=~state.x94 & state.x53;
		state.x94=state.x110 ^ state.x94;
		state.x77=state.x94 ^ state.x77;
		state.x94=state.x61 & ~state.x77;
		state.x94=state.x118 ^ state.x94;
		state.x77=state.x61 & state.x77;
		state.x118=state.x45 ^ state.x53;
		state.x118=~state.x37 & state.x118;
		state.x118=state.x145 ^ state.x118;
		state.x77=state.x118 ^ state.x77;
		state.x77=~state.x7 & state.x77;
		state.x77=state.x94 ^ state.x77;
		state.x22=state.x77 ^ state.x22;
		// With x22 updated, the steps below form combinations of x22, x60 and x30; x77 is first
		// x60 | x22 and, after its last reads, is rebuilt as x22 & ~x60.
		state.x77=state.x60 | state.x22;
		state.x48=state.x77 ^ state.x48;
		state.x94=state.x77 & ~state.x60;
		state.x94=state.x30 | state.x94;
		state.x118=state.x22 & state.x60;
		state.x145=state.x30 | state.x118;
		state.x145=state.x77 ^ state.x145;
		state.x110=state.x30 | state.x118;
		state.x78=state.x60 & ~state.x118;
		state.x132=state.x78 ^ state.x30;
		state.x68=state.x22 ^ state.x68;
		state.x82=state.x22 ^ state.x60;
		state.x81=state.x30 | state.x82;
		state.x81=state.x118 ^ state.x81;
		state.x102=~state.x30 & state.x82;
		state.x102=state.x77 ^ state.x102;
		state.x77=state.x22 & ~state.x60;
		state.x110=state.x77 ^ state.x110;
		state.x56=~state.x30 & state.x77;
		state.x56=state.x60 ^ state.x56;
		state.x119=~state.x30 & state.x77;
		state.x77=~state.x30 & state.x77;
		state.x77=state.x82 ^ state.x77;
		state.x88=state.x146 ^ state.x88;
		state.x88=state.x28 | state.x88;
		state.x88=state.x80 ^ state.x88;
		state.x80=~state.x88 & state.x58;
		state.x80=state.x129 ^ state.x80;
		// x49 absorbs the x80 chain; in the block below each value is ORed or masked with x49 and
		// then with x134, and the pieces meet in x14 and, through x138, in x0.
		state.x49=state.x80 ^ state.x49;
		state.x138=state.x49 | state.x138;
		state.x138=state.x99 ^ state.x138;
		state.x138=state.x134 | state.x138;
		state.x72=state.x49 | state.x72;
		state.x72=state.x127 ^ state.x72;
		state.x150=state.x49 | state.x150;
		state.x150=state.x66 ^ state.x150;
		state.x150=state.x150 & ~state.x134;
		state.x144=state.x144 & ~state.x49;
		state.x144=state.x100 ^ state.x144;
		state.x74=state.x49 | state.x74;
		state.x74=state.x106 ^ state.x74;
		state.x74=state.x134 | state.x74;
		state.x74=state.x144 ^ state.x74;
		state.x14=state.x74 ^ state.x14;
		state.x74=state.x14 | state.x30;
		state.x144=~state.x14 & state.x1;
		state.x155=state.x49 | state.x155;
		state.x155=state.x163 ^ state.x155;
		state.x138=state.x155 ^ state.x138;
		// x0 is written nowhere else, so each earlier use of x0 saw its value from before the
		// call. x155, x163, x66, x127 and x99 all receive x54 & ~x0, and x106 and x100 receive x54
		// & x0.
		state.x0=state.x138 ^ state.x0;
		state.x138=~state.x0 & state.x32;
		state.x138=state.x8 & ~state.x138;
		state.x155=state.x54 & ~state.x0;
		state.x163=state.x54 & ~state.x0;
		state.x106=state.x54 & state.x0;
		state.x100=state.x54 & state.x0;
		state.x100=~state.x100 & state.x30;
		state.x66=state.x54 & ~state.x0;
		state.x73=state.x0 & state.x73;
		state.x154=state.x154 & ~state.x0;
		state.x127=state.x54 & ~state.x0;
		state.x127=state.x127 & state.x30;
		state.x99=state.x54 & ~state.x0;
		state.x13=state.x13 & ~state.x49;
		state.x13=state.x153 ^ state.x13;
		state.x13=state.x134 | state.x13;
		state.x13=state.x72 ^ state.x13;
		state.x36=state.x13 ^ state.x36;
		state.x151=state.x151 & ~state.x49;
		state.x151=state.x126 ^ state.x151;
		state.x150=state.x151 ^ state.x150;
		// x105 was read near the top and is written only here; the block below takes masks of it
		// with x34, x160, x114, x92 and x86 and narrows them by x2 and x10.
		state.x105=state.x150 ^ state.x105;
		state.x150=state.x105 & state.x160;
		state.x150=~state.x2 & state.x150;
		state.x151=state.x160 ^ state.x105;
		state.x151=state.x2 | state.x151;
		state.x126=state.x105 & state.x34;
		state.x126=state.x33 ^ state.x126;
		state.x33=~state.x2 & state.x126;
		state.x13=state.x105 & state.x114;
		state.x13=state.x2 | state.x13;
		state.x72=~state.x92 & state.x105;
		state.x72=state.x86 ^ state.x72;
		state.x112=state.x72 ^ state.x112;
		state.x112=state.x112 & ~state.x10;
		state.x112=state.x150 ^ state.x112;
		state.x150=~state.x34 & state.x105;
		state.x150=state.x86 ^ state.x150;
		state.x13=state.x150 ^ state.x13;
		state.x150=state.x105 & state.x34;
		// x34 ^ (x105 & x34) leaves x34 & ~x105: with x34 = 1, x105 = 1 gives 1 ^ 1 = 0 and x105 =
		// 0 gives 1 ^ 0 = 1.
		state.x150=state.x34 ^ state.x150;
		state.x150=state.x2 | state.x150;
		state.x162=state.x105 & state.x162;
		state.x151=state.x162 ^ state.x151;
		state.x151=state.x151 | state.x10;
		state.x162=state.x105 & state.x34;
		state.x162=state.x160 ^ state.x162;
		state.x162=~state.x2 & state.x162;
		state.x162=state.x126 ^ state.x162;
		state.x162=~state.x10 & state.x162;
		state.x162=state.x13 ^ state.x162;
		state.x13=state.x2 | state.x105;
		state.x13=state.x10 & state.x13;
		state.x126=~state.x86 & state.x105;
		state.x126=state.x34 ^ state.x126;
		state.x153=state.x2 | state.x126;
		state.x80=~state.x34 & state.x105;
		state.x80=state.x2 | state.x80;
		state.x80=state.x126 ^ state.x80;
		state.x92=~state.x92 & state.x105;
		state.x92=state.x160 ^ state.x92;
		state.x126=state.x160 & state.x105;
		state.x126=state.x26 ^ state.x126;
		state.x126=state.x2 | state.x126;
		state.x126=state.x72 ^ state.x126;
		state.x101=state.x126 ^ state.x101;
		state.x126=~state.x26 & state.x105;
		state.x126=state.x86 ^ state.x126;
		state.x150=state.x126 ^ state.x150;
		state.x13=state.x150 ^ state.x13;
		state.x150=state.x10 | state.x150;
		state.x150=state.x80 ^ state.x150;
		state.x33=state.x126 ^ state.x33;
		state.x33=state.x33 | state.x10;
		state.x33=state.x92 ^ state.x33;
		state.x92=~state.x160 & state.x105;
		state.x92=state.x34 ^ state.x92;
		state.x92=~state.x2 & state.x92;
		state.x151=state.x92 ^ state.x151;
		state.x114=state.x105 & state.x114;
		state.x114=state.x160 ^ state.x114;
		state.x153=state.x114 ^ state.x153;
		state.x164=state.x153 ^ state.x164;
		// x88 and x129 still hold the values that produced x49; the mask is reversed to ~x58 &
		// x88, so the lanes reaching x35 are those where x88 is set and x58 clear.
		state.x58=~state.x58 & state.x88;
		state.x58=state.x129 ^ state.x58;
		state.x35=state.x58 ^ state.x35;
		state.x161=state.x35 | state.x161;
		state.x161=state.x133 ^ state.x161;
		state.x161=state.x161 & state.x43;
		state.x65=~state.x35 & state.x65;
		state.x65=state.x108 ^ state.x65;
		state.x75=state.x35 | state.x75;
		state.x75=state.x97 ^ state.x75;
		// With x97 = ~x35 & x19, x108 = ~x97 & x19 reduces to x19 & x35: a lane with x19 = 1 and
		// x35 = 1 has x97 = 0 and x108 = 1.
		state.x97=~state.x35 & state.x19;
		state.x108=~state.x97 & state.x19;
		state.x133=state.x3 | state.x108;
		state.x58=state.x27 | state.x108;
		state.x108=state.x27 | state.x108;
		state.x108=state.x57 & state.x108;
		state.x129=~state.x27 & state.x97;
		state.x129=state.x97 ^ state.x129;
		state.x129=state.x57 & state.x129;
		state.x157=~state.x35 & state.x157;
		state.x157=state.x152 ^ state.x157;
		state.x161=state.x157 ^ state.x161;
		// x6 is read many times above and written only here; the lines after it use the new x6
		// with x122 and x60, e.g. x161 = x122 ^ (x6 | x122), which equals x6 & ~x122.
		state.x6=state.x161 ^ state.x6;
		state.x161=state.x6 | state.x122;
		state.x161=state.x122 ^ state.x161;
		state.x157=state.x161 & state.x60;
		state.x161=state.x161 & state.x60;
		state.x152=~state.x6 & state.x60;
		state.x152=state.x52 & ~state.x152;
		state.x88=state.x6 | state.x122;
		state.x153=~state.x60 & state.x88;
		state.x88=state.x60 | state.x88;
		state.x114=state.x35 ^ state.x27;
		state.x114=state.x57 & state.x114;
		state.x160=~state.x27 & state.x35;
		state.x160=state.x19 ^ state.x160;
		state.x160=state.x57 & ~state.x160;
		state.x160=state.x19 ^ state.x160;
		state.x160=state.x3 | state.x160;
		state.x160=state.x129 ^ state.x160;
		state.x160=~state.x11 & state.x160;
		state.x130=state.x35 | state.x130;
		state.x130=state.x59 ^ state.x130;
		state.x130=state.x43 & ~state.x130;
		state.x130=state.x65 ^ state.x130;
		// x135 absorbs the x130 chain, and its lanes then select how x151, x101, x112, x33 and
		// x125 are completed before they update x39, x45 and x134; x45 thus takes a second XOR
		// after the one at the start.
		state.x135=state.x130 ^ state.x135;
		state.x151=~state.x135 & state.x151;
		state.x151=state.x13 ^ state.x151;
		state.x39=state.x151 ^ state.x39;
		state.x101=~state.x135 & state.x101;
		state.x101=state.x164 ^ state.x101;
		state.x45=state.x101 ^ state.x45;
		state.x101=~state.x135 & state.x2;
		state.x112=state.x135 | state.x112;
		state.x112=state.x162 ^ state.x112;
		state.x134=state.x112 ^ state.x134;
		state.x33=state.x135 | state.x33;
		state.x33=state.x150 ^ state.x33;
		state.x33=state.x33 ^ state.x43;
		state.x125=~state.x135 & state.x125;
		state.x76=state.x35 | state.x76;
		state.x76=state.x107 ^ state.x76;
		state.x76=state.x76 & state.x43;
		// x19 and x35 combine again: x107 is their XOR, which updates x159, and x112 keeps the x35
		// lanes where x19 is clear, which updates x93.
		state.x107=state.x35 ^ state.x19;
		state.x159=state.x107 ^ state.x159;
		state.x150=state.x159 ^ state.x57;
		state.x159=state.x57 | state.x159;
		state.x112=~state.x19 & state.x35;
		state.x162=state.x112 ^ state.x27;
		state.x162=state.x162 ^ state.x57;
		state.x93=state.x112 ^ state.x93;
		state.x108=state.x93 ^ state.x108;
		state.x108=~state.x3 & state.x108;
		state.x164=~state.x27 & state.x112;
		state.x151=~state.x27 & state.x112;
		state.x151=state.x97 ^ state.x151;
		state.x58=state.x112 ^ state.x58;
		state.x13=~state.x58 & state.x57;
		state.x13=state.x151 ^ state.x13;
		state.x108=state.x13 ^ state.x108;
		state.x58=state.x57 & state.x58;
		state.x13=~state.x27 & state.x35;
		state.x13=state.x97 ^ state.x13;
		state.x114=state.x13 ^ state.x114;
		state.x114=~state.x3 & state.x114;
		state.x13=~state.x27 & state.x35;
		state.x13=~state.x13 & state.x57;
		// The method ends with x130 = ((x27 | x35) ^ x97) | x57, where x97 still holds ~x35 & x19;
		// in a lane with x27 = 0, x35 = 1 and x57 = 0, x97 is 0 and x130 becomes 1.
		state.x151=state.x27 | state.x35;
		state.x151=state.x97 ^ state.x151;
		state.x130=state.x151 | state.x57;
	}
}
