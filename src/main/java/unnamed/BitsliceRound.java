/*
 * Evaluates one fixed bitsliced boolean circuit over the word fields of a shared CipherState.
 * BitsliceRound keeps the reference it is given, and each permute call rewrites a long fixed
 * sequence of that state's fields using only XOR, AND, AND-NOT and OR. Because these operators act
 * bitwise, every bit position of the words runs its own copy of the same circuit. Inputs are the
 * field values present on entry and results stay in the fields. The fields also serve as scratch
 * registers, so the statements only work in exactly this order.
 */
package unnamed;

/**
 * Implements BlockRounds by rewriting the words of the CipherState it was built with; apart from
 * that reference it holds nothing, so two instances built on one CipherState act on the very same
 * words.
 */
final class BitsliceRound implements BlockRounds {
    /**
     * Set once in the constructor and never replaced; permute reads its operands from this
     * object's fields and leaves its results there, so the caller's CipherState changes in place
     * on every call.
     */
    private final CipherState state;

    /**
     * Stores the given reference without checks; a null state surfaces only as a
     * NullPointerException on the first field access inside permute.
     */
    BitsliceRound(CipherState state) {
        this.state = state;
    }

    // Bitsliced boolean network over the shared state words; the byte arrays are not used.
    @Override
    public final void permute(byte[] input, byte[] output) {
        // Every statement reads and overwrites fields of state and there are no local variables,
        // so one field can hold an entry value, then scratch results, then a final value. w3, w6,
        // w7 and w8 are read throughout but never assigned here, so they must hold their inputs
        // before the call.
        state.w1 = state.w2 ^ state.w1;
        // With the previous line, w1 becomes w3 & ~(w2 ^ w1): for w2=1, w1=0, w3=1 the XOR gives 1
        // and the AND-NOT gives 0, while for w2 equal to w1 the result is just w3.
        state.w1 = state.w3 &  ~state.w1;
        state.w1 = state.w4 ^ state.w1;
        // Mixes the circuit value into w5's incoming contents; w5 is not assigned again in this
        // method, so every later read of w5 sees this folded value.
        state.w5 = state.w1 ^ state.w5;
        state.w1 = state.w6 | state.w5;
        // Overwriting w4 is only correct because the w1 step above has already consumed w4's entry
        // value; moving this line earlier would change w1 and everything built on it.
        state.w4 = state.w7 | state.w5;
        state.w2 = state.w5 & state.w7;
        state.w9 = state.w8 & state.w2;
        state.w10 = state.w7 ^ state.w5;
        state.w11 = state.w8 &  ~state.w10;
        state.w11 = state.w4 ^ state.w11;
        // With the next line w12 ends as w10 & ~w8, where w10 = w7 ^ w5: for w10=1, w8=1 the AND
        // gives 1 and 1 ^ 1 gives 0; for w8=0 it stays w10.
        state.w12 = state.w8 & state.w10;
        state.w12 = state.w10 ^ state.w12;
        state.w13 = state.w8 &  ~state.w10;
        state.w14 = state.w10 ^ state.w8;
        state.w15 = state.w8 &  ~state.w5;
        state.w16 = state.w8 & state.w5;
        state.w16 = state.w4 ^ state.w16;
        // Together with w2 = w5 & w7 from above, the next XOR leaves w4 = w5 & (w7 ^ w8); for
        // w5=1, w7=1, w8=0 this is 0 ^ 1 = 1. This value waits untouched in w4 until it is ANDed
        // with w122 much further down.
        state.w4 = state.w8 & state.w5;
        state.w4 = state.w2 ^ state.w4;
        state.w2 = state.w5 & state.w6;
        state.w17 = state.w7 &  ~state.w5;
        state.w18 = state.w8 &  ~state.w17;
        state.w19 = state.w17 | state.w5;
        state.w20 = state.w8 & state.w19;
        state.w20 = state.w17 ^ state.w20;
        // Reads w19 = w17 | w5 before the next line overwrites w19 with a w8-masked variant, so
        // these two lines must stay in this order.
        state.w21 = state.w19 ^ state.w21;
        state.w19 = state.w8 & state.w19;
        state.w19 = state.w10 ^ state.w19;
        state.w17 = state.w8 &  ~state.w17;
        state.w10 = state.w8 & state.w5;
        state.w10 = state.w7 ^ state.w10;
        state.w22 = state.w8 &  ~state.w5;
        // w23 is w5 & ~w7, so the next line yields w5 & ~(w5 & ~w7) = w5 & w7; for example w5=1,
        // w7=1 gives w23=0 and w24=1.
        state.w23 = state.w5 &  ~state.w7;
        state.w24 = state.w5 &  ~state.w23;
        state.w18 = state.w24 ^ state.w18;
        // Uses w24 = w5 & w7 before w24 is rebuilt on the following lines.
        state.w28 = state.w24 ^ state.w28;
        // Since w8 & ~w23 and w23 never share a set bit, the XOR after this acts as OR: w24 = w23
        // | w8. With w23=0, w8=1 both steps give 1; with w23=1, w8=1 the AND-NOT gives 0 and the
        // XOR gives 1.
        state.w24 = state.w8 &  ~state.w23;
        state.w24 = state.w23 ^ state.w24;
        state.w22 = state.w23 ^ state.w22;
        state.w25 = state.w8 &  ~state.w23;
        state.w25 = state.w5 ^ state.w25;
        state.w26 = state.w23 ^ state.w8;
        // w27 is folded here and then drives the w182 chain, w182 = w33 ^ (w32 & ~(w31 ^ (w27 &
        // w30))). With w27=w30=1, w31=1, w32=1, w33=0 the AND gives 1, the XOR 0, the AND-NOT 1,
        // and w182 ends as 1.
        state.w27 = state.w29 ^ state.w27;
        state.w182 = state.w27 & state.w30;
        state.w182 = state.w31 ^ state.w182;
        state.w182 = state.w32 &  ~state.w182;
        state.w182 = state.w33 ^ state.w182;
        // The w182 result is folded into w34, and that result is folded again into w35, so w35
        // carries both folds; w35 is one of the two selectors for the w66 split further down.
        state.w34 = state.w182 ^ state.w34;
        state.w35 = state.w34 ^ state.w35;
        state.w36 = state.w27 ^ state.w36;
        state.w36 = state.w32 &  ~state.w36;
        state.w36 = state.w37 ^ state.w36;
        state.w36 = state.w36 &  ~state.w38;
        state.w39 = state.w27 ^ state.w39;
        state.w40 = state.w39 ^ state.w40;
        state.w36 = state.w40 ^ state.w36;
        state.w41 = state.w36 ^ state.w41;
        // w43 is read here with the value it had on entry; it is folded only later, and from then
        // on its new value masks the w83-driven terms.
        state.w42 = state.w42 &  ~state.w43;
        state.w44 = state.w42 ^ state.w44;
        state.w45 = state.w44 ^ state.w45;
        state.w45 = state.w46 &  ~state.w45;
        state.w45 = state.w47 ^ state.w45;
        // The result built up in w45 is folded into w48, and w45 is then reused as w49 ^ w48. From
        // here many terms take the form w48 & x or w48 & ~x, pass through a mask by w53 (still its
        // entry value) and an OR with w59, and are then combined.
        state.w48 = state.w45 ^ state.w48;
        state.w45 = state.w49 ^ state.w48;
        state.w50 = state.w48 &  ~state.w50;
        state.w51 = state.w48 & state.w51;
        state.w51 = state.w52 ^ state.w51;
        state.w51 = state.w53 &  ~state.w51;
        state.w52 = state.w48 &  ~state.w54;
        state.w52 = state.w55 ^ state.w52;
        state.w52 = state.w53 & state.w52;
        state.w55 = state.w48 & state.w56;
        state.w55 = state.w57 ^ state.w55;
        state.w58 = state.w48 & state.w58;
        state.w58 = state.w53 & state.w58;
        state.w58 = state.w50 ^ state.w58;
        state.w58 = state.w59 | state.w58;
        state.w60 = state.w48 & state.w60;
        state.w60 = state.w61 ^ state.w60;
        state.w62 = state.w48 & state.w62;
        state.w62 = state.w53 &  ~state.w62;
        state.w63 = state.w48 &  ~state.w63;
        state.w63 = state.w49 ^ state.w63;
        state.w63 = state.w53 &  ~state.w63;
        state.w63 = state.w60 ^ state.w63;
        state.w63 = state.w59 | state.w63;
        state.w64 = state.w48 &  ~state.w64;
        state.w64 = state.w65 ^ state.w64;
        state.w51 = state.w64 ^ state.w51;
        state.w63 = state.w51 ^ state.w63;
        // w66 becomes the fold of the w48/w53 network into its entry value. The next lines split
        // w66 against w35: w63 = w66 & ~w35, w51 = w35 | w66, w64 = w51 & ~w35 (which reduces to
        // w66 & ~w35), w65 = w66 & w35 and w60 = w35 & ~w66. For w66=1, w35=0 this gives w63=1,
        // w51=1, w64=1, w65=0, w60=0.
        state.w66 = state.w63 ^ state.w66;
        // w2 still holds w5 & w6 from the start of the method, so this keeps only the bits of w66
        // that lie outside that product.
        state.w2 = state.w66 &  ~state.w2;
        state.w63 = state.w66 &  ~state.w35;
        state.w51 = state.w35 | state.w66;
        state.w64 = state.w51 &  ~state.w35;
        state.w65 = state.w66 & state.w35;
        state.w60 = state.w35 &  ~state.w66;
        // w67 is a w48-selected term XORed into w52, while w69 is additionally masked by w53; both
        // end up in the value folded into w71.
        state.w67 = state.w48 & state.w67;
        state.w67 = state.w68 ^ state.w67;
        state.w52 = state.w67 ^ state.w52;
        state.w52 = state.w59 | state.w52;
        state.w69 = state.w48 &  ~state.w69;
        state.w69 = state.w70 ^ state.w69;
        state.w69 = state.w53 & state.w69;
        state.w69 = state.w55 ^ state.w69;
        state.w52 = state.w69 ^ state.w52;
        // w71 receives the fold of the w52 result and then masks w28 (still w24 ^ w28 from the
        // early block), keeping w71 & ~w28.
        state.w71 = state.w52 ^ state.w71;
        state.w28 = state.w71 &  ~state.w28;
        state.w72 = state.w48 & state.w72;
        state.w72 = state.w73 ^ state.w72;
        state.w72 = state.w53 & state.w72;
        state.w72 = state.w45 ^ state.w72;
        state.w74 = state.w48 &  ~state.w74;
        state.w74 = state.w75 ^ state.w74;
        state.w76 = state.w48 &  ~state.w76;
        state.w76 = state.w77 ^ state.w76;
        state.w76 = state.w53 &  ~state.w76;
        state.w76 = state.w74 ^ state.w76;
        state.w76 = state.w76 &  ~state.w59;
        state.w76 = state.w72 ^ state.w76;
        state.w78 = state.w76 ^ state.w78;
        state.w76 = state.w78 | state.w79;
        // Reads w80's entry value; the line below XORs it with w61, which still holds its own
        // earlier result here and is reused as w86 & w88 only after w86 is folded.
        state.w80 = state.w80 &  ~state.w48;
        state.w80 = state.w61 ^ state.w80;
        state.w62 = state.w80 ^ state.w62;
        state.w58 = state.w62 ^ state.w58;
        state.w81 = state.w58 ^ state.w81;
        state.w82 = state.w82 &  ~state.w42;
        state.w82 = state.w83 &  ~state.w82;
        state.w82 = state.w84 ^ state.w82;
        state.w85 = state.w82 ^ state.w85;
        // w86 is folded with the w85 chain and becomes the main selector for the next long
        // stretch. Most terms there are w86 & x, w86 & ~x or w86 | x, masked by w89, w97, w105,
        // w111 or w113; w89 and w105 still hold their entry values at this point.
        state.w86 = state.w85 ^ state.w86;
        // The following two lines both need the w85 built here: w82 takes w85 & ~w89 first, and
        // then w85 is widened to w89 | w85 for the later XOR with w87.
        state.w85 = state.w86 &  ~state.w87;
        state.w85 = state.w88 ^ state.w85;
        state.w82 = state.w85 &  ~state.w89;
        state.w85 = state.w89 | state.w85;
        state.w84 = state.w90 ^ state.w86;
        state.w58 = state.w84 &  ~state.w89;
        state.w91 = state.w84 ^ state.w91;
        state.w62 = state.w92 ^ state.w86;
        state.w62 = state.w62 &  ~state.w89;
        // w3 is one of the never-assigned inputs; here and below, the pair w86 & w3 and w86 & ~w3
        // splits w86 by w3 before each half is XORed with a different term.
        state.w80 = state.w86 & state.w3;
        state.w80 = state.w88 ^ state.w80;
        state.w93 = state.w93 | state.w86;
        state.w93 = state.w94 ^ state.w93;
        state.w95 = state.w86 | state.w95;
        state.w95 = state.w96 ^ state.w95;
        state.w95 = state.w97 | state.w95;
        state.w96 = state.w98 ^ state.w86;
        state.w99 = state.w96 ^ state.w99;
        state.w96 = state.w86 &  ~state.w3;
        state.w96 = state.w90 ^ state.w96;
        state.w100 = state.w100 | state.w86;
        state.w100 = state.w101 ^ state.w100;
        state.w94 = state.w102 | state.w86;
        state.w94 = state.w97 | state.w94;
        state.w61 = state.w86 & state.w88;
        state.w72 = state.w61 &  ~state.w89;
        state.w74 = state.w86 & state.w103;
        state.w74 = state.w103 ^ state.w74;
        state.w58 = state.w74 ^ state.w58;
        state.w74 = state.w86 &  ~state.w104;
        state.w74 = state.w88 ^ state.w74;
        state.w82 = state.w74 ^ state.w82;
        state.w82 = state.w105 | state.w82;
        state.w106 = state.w86 & state.w106;
        state.w106 = state.w107 ^ state.w106;
        state.w74 = state.w108 &  ~state.w86;
        state.w74 = state.w109 ^ state.w74;
        state.w74 = state.w74 &  ~state.w97;
        state.w74 = state.w110 ^ state.w74;
        state.w74 = state.w111 &  ~state.w74;
        state.w74 = state.w99 ^ state.w74;
        // w112 takes the fold of this w74 chain; further down it gates several final terms, both
        // as w112 & x and as x & ~w112.
        state.w112 = state.w74 ^ state.w112;
        // w74 is reused as scratch right after its previous result went into w112; the new value,
        // w86 & w103 & ~w89, is unrelated to the old one.
        state.w74 = state.w86 & state.w103;
        state.w74 = state.w74 &  ~state.w89;
        state.w99 = state.w86 &  ~state.w103;
        state.w99 = state.w88 ^ state.w99;
        state.w99 = state.w99 &  ~state.w89;
        state.w99 = state.w96 ^ state.w99;
        state.w99 = state.w99 &  ~state.w105;
        state.w99 = state.w80 ^ state.w99;
        state.w99 = state.w113 | state.w99;
        state.w80 = state.w86 & state.w107;
        state.w94 = state.w80 ^ state.w94;
        state.w94 = state.w111 & state.w94;
        state.w80 = state.w86 &  ~state.w3;
        state.w80 = state.w114 ^ state.w80;
        state.w96 = state.w89 | state.w80;
        state.w74 = state.w80 ^ state.w74;
        state.w115 = state.w115 | state.w86;
        state.w115 = state.w116 ^ state.w115;
        state.w115 = state.w115 &  ~state.w97;
        state.w115 = state.w93 ^ state.w115;
        state.w93 = state.w86 & state.w3;
        state.w93 = state.w114 ^ state.w93;
        state.w62 = state.w93 ^ state.w62;
        state.w62 = state.w105 | state.w62;
        state.w62 = state.w58 ^ state.w62;
        state.w62 = state.w62 | state.w113;
        state.w58 = state.w86 & state.w90;
        state.w58 = state.w114 ^ state.w58;
        state.w117 = state.w86 & state.w117;
        state.w117 = state.w118 ^ state.w117;
        state.w95 = state.w117 ^ state.w95;
        state.w117 = state.w86 &  ~state.w114;
        state.w117 = state.w90 ^ state.w117;
        state.w119 = state.w117 ^ state.w119;
        state.w72 = state.w117 ^ state.w72;
        state.w72 = state.w72 &  ~state.w105;
        state.w98 = state.w98 | state.w86;
        state.w98 = state.w118 ^ state.w98;
        // w98 is built through w97 (OR), w111 (AND) and w95 before being folded into w120; right
        // after that w98 is reused from w86 & w103.
        state.w98 = state.w97 | state.w98;
        state.w98 = state.w100 ^ state.w98;
        state.w98 = state.w111 & state.w98;
        state.w98 = state.w95 ^ state.w98;
        state.w120 = state.w98 ^ state.w120;
        state.w98 = state.w86 & state.w103;
        state.w98 = state.w104 ^ state.w98;
        state.w104 = state.w89 &  ~state.w98;
        state.w104 = state.w117 ^ state.w104;
        state.w104 = state.w104 &  ~state.w105;
        state.w104 = state.w74 ^ state.w104;
        state.w104 = state.w113 | state.w104;
        state.w98 = state.w89 | state.w98;
        state.w98 = state.w61 ^ state.w98;
        state.w98 = state.w105 | state.w98;
        state.w98 = state.w119 ^ state.w98;
        state.w98 = state.w98 &  ~state.w113;
        state.w119 = state.w86 &  ~state.w87;
        state.w119 = state.w89 | state.w119;
        state.w119 = state.w58 ^ state.w119;
        state.w82 = state.w119 ^ state.w82;
        state.w99 = state.w82 ^ state.w99;
        // w121 is folded from the long w99 chain, and w99 is immediately reused as w121 ^ w79. The
        // lines that follow split w79 against w121 and w7 to feed the w41-masked term in w82.
        state.w121 = state.w99 ^ state.w121;
        state.w99 = state.w121 ^ state.w79;
        state.w82 = state.w99 &  ~state.w7;
        state.w119 = state.w79 &  ~state.w121;
        state.w58 = state.w119 & state.w7;
        // With the next two lines w74 = w121 ^ (w79 & w121) = w121 & ~w79: for w121=1, w79=1 the
        // AND is 1 and the XOR gives 0; for w79=0 the result stays 1.
        state.w61 = state.w79 &  ~state.w121;
        state.w74 = state.w79 & state.w121;
        state.w74 = state.w121 ^ state.w74;
        state.w82 = state.w74 ^ state.w82;
        state.w82 = state.w41 &  ~state.w82;
        state.w108 = state.w86 &  ~state.w108;
        state.w108 = state.w107 ^ state.w108;
        state.w108 = state.w97 | state.w108;
        state.w108 = state.w106 ^ state.w108;
        state.w108 = state.w111 &  ~state.w108;
        state.w108 = state.w115 ^ state.w108;
        // w122 is the fold of the w108 chain, and the block that follows combines it with the
        // early w5/w7/w8 terms. w4 still holds w5 & (w7 ^ w8) from the start, so the next line
        // yields w5 & (w7 ^ w8) & w122.
        state.w122 = state.w108 ^ state.w122;
        state.w4 = state.w4 & state.w122;
        state.w4 = state.w11 ^ state.w4;
        state.w4 = state.w71 &  ~state.w4;
        state.w17 = state.w122 | state.w17;
        state.w17 = state.w11 ^ state.w17;
        state.w28 = state.w17 ^ state.w28;
        state.w15 = state.w15 &  ~state.w122;
        state.w15 = state.w21 ^ state.w15;
        state.w15 = state.w71 & state.w15;
        state.w17 = state.w18 & state.w122;
        state.w17 = state.w13 ^ state.w17;
        state.w4 = state.w17 ^ state.w4;
        state.w4 = state.w41 &  ~state.w4;
        state.w4 = state.w28 ^ state.w4;
        // w175 is folded here; later it acts as a mask, as w175 & ~x and as x & w175, on the terms
        // built from w29 and w38.
        state.w175 = state.w4 ^ state.w175;
        state.w4 = state.w122 & state.w21;
        state.w4 = state.w7 ^ state.w4;
        state.w26 = state.w122 &  ~state.w26;
        state.w26 = state.w123 ^ state.w26;
        state.w26 = state.w71 &  ~state.w26;
        state.w23 = state.w23 & state.w122;
        state.w23 = state.w20 ^ state.w23;
        state.w23 = state.w71 &  ~state.w23;
        state.w23 = state.w4 ^ state.w23;
        state.w4 = state.w22 & state.w122;
        state.w4 = state.w24 ^ state.w4;
        state.w4 = state.w71 & state.w4;
        state.w24 = state.w122 | state.w7;
        state.w24 = state.w14 ^ state.w24;
        state.w20 = state.w122 &  ~state.w14;
        state.w20 = state.w10 ^ state.w20;
        state.w20 = state.w71 & state.w20;
        state.w20 = state.w24 ^ state.w20;
        state.w25 = state.w25 &  ~state.w122;
        state.w25 = state.w21 ^ state.w25;
        state.w18 = state.w122 &  ~state.w18;
        state.w18 = state.w7 ^ state.w18;
        state.w26 = state.w18 ^ state.w26;
        state.w26 = state.w41 &  ~state.w26;
        state.w26 = state.w20 ^ state.w26;
        // w111 has not been assigned yet in this method, so this XOR uses its entry value; it is
        // rebuilt from w149 and w78 later and used in that form from then on.
        state.w26 = state.w26 ^ state.w111;
        state.w16 = state.w122 &  ~state.w16;
        state.w16 = state.w14 ^ state.w16;
        state.w15 = state.w16 ^ state.w15;
        state.w9 = state.w9 & state.w122;
        state.w9 = state.w12 ^ state.w9;
        state.w4 = state.w9 ^ state.w4;
        state.w4 = state.w41 &  ~state.w4;
        state.w4 = state.w23 ^ state.w4;
        state.w124 = state.w4 ^ state.w124;
        state.w22 = state.w22 & state.w122;
        state.w22 = state.w19 ^ state.w22;
        state.w22 = state.w71 &  ~state.w22;
        state.w22 = state.w25 ^ state.w22;
        state.w22 = state.w41 & state.w22;
        state.w22 = state.w15 ^ state.w22;
        // w59 is folded here after being read many times above with its entry value, as an OR mask
        // on the w48 terms; later reads see this new value.
        state.w59 = state.w22 ^ state.w59;
        state.w101 = state.w86 &  ~state.w101;
        state.w101 = state.w102 ^ state.w101;
        state.w101 = state.w101 &  ~state.w97;
        state.w102 = state.w86 &  ~state.w103;
        state.w102 = state.w114 ^ state.w102;
        state.w102 = state.w102 & state.w89;
        state.w102 = state.w84 ^ state.w102;
        state.w84 = state.w86 &  ~state.w3;
        state.w84 = state.w92 ^ state.w84;
        state.w96 = state.w84 ^ state.w96;
        state.w72 = state.w96 ^ state.w72;
        state.w98 = state.w72 ^ state.w98;
        // The w98 chain is folded into w43, so the w83-based terms further down are masked by this
        // updated value and not by the one read near the top.
        state.w43 = state.w98 ^ state.w43;
        state.w92 = state.w86 & state.w92;
        state.w92 = state.w103 ^ state.w92;
        state.w92 = state.w89 | state.w92;
        state.w92 = state.w80 ^ state.w92;
        state.w92 = state.w92 &  ~state.w105;
        state.w92 = state.w102 ^ state.w92;
        state.w104 = state.w92 ^ state.w104;
        // Folds the w104 chain into w125, then reuses w104 and w92 as w125 | w126 and w127 &
        // ~w125.
        state.w125 = state.w104 ^ state.w125;
        state.w104 = state.w125 | state.w126;
        state.w92 = state.w127 &  ~state.w125;
        state.w87 = state.w86 &  ~state.w87;
        // w181 is read here with its entry value; a few lines down it is reassigned as w5 & ~w128
        // and then used as scratch.
        state.w87 = state.w181 ^ state.w87;
        state.w85 = state.w87 ^ state.w85;
        state.w85 = state.w105 | state.w85;
        state.w85 = state.w91 ^ state.w85;
        state.w62 = state.w85 ^ state.w62;
        // w128 is folded here and split against w66, w65, w60, w5 and w6 on the following lines,
        // which makes the operands for the w129 and w151 blocks.
        state.w128 = state.w62 ^ state.w128;
        state.w62 = state.w128 &  ~state.w66;
        state.w85 = state.w128 & state.w66;
        state.w85 = state.w35 ^ state.w85;
        state.w91 = state.w128 & state.w65;
        state.w87 = state.w128 & state.w66;
        state.w87 = state.w51 ^ state.w87;
        state.w181 = state.w5 &  ~state.w128;
        state.w102 = state.w128 &  ~state.w6;
        state.w80 = state.w128 & state.w60;
        state.w80 = state.w65 ^ state.w80;
        state.w98 = state.w128 &  ~state.w66;
        state.w98 = state.w65 ^ state.w98;
        state.w72 = state.w128 &  ~state.w35;
        state.w72 = state.w51 ^ state.w72;
        state.w96 = state.w64 ^ state.w128;
        // With the next line, w114 = (w128 | w5) & ~w5 = w128 & ~w5; for example w128=1, w5=1
        // gives 1 and then 0. w84 itself stays w128 | w5 for later use.
        state.w84 = state.w128 | state.w5;
        state.w114 = state.w84 &  ~state.w5;
        state.w22 = state.w6 | state.w84;
        state.w15 = state.w84 &  ~state.w6;
        // w25 = w128 & w5, so w19 = w5 & ~w25 reduces to w5 & ~w128; for w5=1 and w128=0 the AND
        // is 0 and w19 is 1.
        state.w25 = state.w128 & state.w5;
        state.w19 = state.w5 &  ~state.w25;
        state.w4 = state.w19 &  ~state.w6;
        state.w23 = state.w6 | state.w19;
        state.w9 = state.w51 ^ state.w128;
        state.w12 = state.w128 & state.w66;
        state.w16 = state.w128 ^ state.w5;
        state.w14 = state.w128 &  ~state.w65;
        state.w14 = state.w66 ^ state.w14;
        state.w64 = state.w128 &  ~state.w64;
        state.w64 = state.w35 ^ state.w64;
        state.w20 = state.w128 & state.w60;
        state.w20 = state.w66 ^ state.w20;
        state.w18 = state.w128 &  ~state.w5;
        state.w18 = state.w18 &  ~state.w6;
        state.w21 = state.w128 & state.w63;
        state.w21 = state.w65 ^ state.w21;
        state.w24 = state.w128 & state.w66;
        state.w24 = state.w65 ^ state.w24;
        // w65 is reused as scratch only after its last read as w66 & w35 on the line above; moving
        // this assignment earlier would change w24.
        state.w65 = state.w86 &  ~state.w103;
        state.w65 = state.w110 ^ state.w65;
        state.w101 = state.w65 ^ state.w101;
        state.w94 = state.w101 ^ state.w94;
        // w129 is folded from the w94 chain. Each term below is cut by w129 (AND or AND-NOT) and
        // then masked or ORed with w130, and w131 masks selected results before they are combined.
        state.w129 = state.w94 ^ state.w129;
        state.w94 = state.w129 &  ~state.w66;
        state.w94 = state.w85 ^ state.w94;
        state.w20 = state.w20 &  ~state.w129;
        state.w20 = state.w9 ^ state.w20;
        state.w9 = state.w91 &  ~state.w129;
        state.w9 = state.w35 ^ state.w9;
        state.w9 = state.w9 &  ~state.w130;
        state.w21 = state.w21 &  ~state.w129;
        state.w21 = state.w12 ^ state.w21;
        state.w51 = state.w51 | state.w129;
        state.w51 = state.w87 ^ state.w51;
        state.w51 = state.w51 &  ~state.w130;
        state.w87 = state.w24 &  ~state.w129;
        state.w87 = state.w60 ^ state.w87;
        state.w87 = state.w87 &  ~state.w130;
        state.w60 = state.w63 &  ~state.w129;
        state.w60 = state.w24 ^ state.w60;
        state.w60 = state.w60 &  ~state.w130;
        state.w60 = state.w21 ^ state.w60;
        state.w60 = state.w131 &  ~state.w60;
        state.w21 = state.w129 &  ~state.w66;
        state.w21 = state.w63 ^ state.w21;
        state.w63 = state.w80 &  ~state.w129;
        state.w63 = state.w64 ^ state.w63;
        state.w87 = state.w63 ^ state.w87;
        state.w87 = state.w131 &  ~state.w87;
        state.w63 = state.w81 &  ~state.w129;
        state.w64 = state.w129 | state.w96;
        state.w64 = state.w64 &  ~state.w130;
        state.w72 = state.w72 | state.w129;
        state.w72 = state.w98 ^ state.w72;
        state.w72 = state.w130 | state.w72;
        state.w72 = state.w94 ^ state.w72;
        state.w60 = state.w72 ^ state.w60;
        // Folds the w72/w60 result into w132; w60 is then reused for the next term.
        state.w132 = state.w60 ^ state.w132;
        state.w60 = state.w129 & state.w62;
        state.w60 = state.w60 &  ~state.w130;
        state.w60 = state.w21 ^ state.w60;
        state.w60 = state.w131 &  ~state.w60;
        state.w21 = state.w14 &  ~state.w129;
        state.w21 = state.w85 ^ state.w21;
        state.w64 = state.w21 ^ state.w64;
        state.w87 = state.w64 ^ state.w87;
        // w133 here and w134 and w135 below are folded from separate chains; these three fields
        // are the selectors for the combination blocks further down.
        state.w133 = state.w87 ^ state.w133;
        state.w91 = state.w129 &  ~state.w91;
        state.w91 = state.w14 ^ state.w91;
        state.w9 = state.w91 ^ state.w9;
        state.w96 = state.w129 &  ~state.w96;
        state.w96 = state.w85 ^ state.w96;
        state.w51 = state.w96 ^ state.w51;
        state.w51 = state.w131 &  ~state.w51;
        state.w51 = state.w9 ^ state.w51;
        state.w134 = state.w51 ^ state.w134;
        state.w62 = state.w129 & state.w62;
        state.w62 = state.w80 ^ state.w62;
        state.w62 = state.w130 | state.w62;
        state.w62 = state.w20 ^ state.w62;
        state.w60 = state.w62 ^ state.w60;
        state.w135 = state.w60 ^ state.w135;
        // Derives combinations of w26 and w135: w60 is their OR, w62 their XOR, w20 = w26 & ~w135,
        // w80 = w20 | w135 (equal to w26 | w135), w51 = w135 & ~w26, w9 = w135 & ~w51 (equal to
        // w135 & w26) and w96 = w135 & w26. With w26=1, w135=0: w60=1, w62=1, w20=1, w80=1, w51=0,
        // w9=0, w96=0.
        state.w60 = state.w26 | state.w135;
        state.w62 = state.w26 ^ state.w135;
        state.w20 = state.w26 &  ~state.w135;
        state.w80 = state.w20 | state.w135;
        state.w51 = state.w135 &  ~state.w26;
        state.w9 = state.w135 &  ~state.w51;
        state.w96 = state.w135 & state.w26;
        // A separate chain starts from w42, which still holds w42 & ~w43 from near the top, and is
        // folded into w137, w139 and w140. w140 and w97 then drive the terms below, masked by
        // w141, w111 and w143.
        state.w136 = state.w42 ^ state.w136;
        state.w137 = state.w136 ^ state.w137;
        state.w137 = state.w83 &  ~state.w137;
        state.w137 = state.w138 ^ state.w137;
        state.w139 = state.w137 ^ state.w139;
        state.w140 = state.w139 ^ state.w140;
        state.w139 = state.w140 &  ~state.w97;
        state.w137 = state.w139 &  ~state.w141;
        state.w139 = state.w139 &  ~state.w141;
        // w138 = w97 | w140; the next two lines compute (w141 | w138) ^ w138 = w141 & ~w138, so
        // w141=1, w138=0 gives 1, while w138=1 gives 0.
        state.w138 = state.w97 | state.w140;
        state.w136 = state.w141 | state.w138;
        state.w136 = state.w138 ^ state.w136;
        state.w142 = state.w136 ^ state.w142;
        state.w142 = state.w143 | state.w142;
        state.w136 = state.w138 &  ~state.w97;
        state.w136 = state.w141 | state.w136;
        state.w139 = state.w138 ^ state.w139;
        state.w139 = state.w111 &  ~state.w139;
        state.w139 = state.w97 ^ state.w139;
        state.w144 = state.w139 ^ state.w144;
        state.w144 = state.w145 | state.w144;
        // w139 is reused as w97 & ~w140 only after its previous value was folded into w144.
        state.w139 = state.w97 &  ~state.w140;
        state.w146 = state.w139 ^ state.w146;
        state.w146 = state.w111 & state.w146;
        state.w142 = state.w146 ^ state.w142;
        state.w142 = state.w142 &  ~state.w145;
        state.w146 = state.w139 &  ~state.w141;
        state.w146 = state.w146 &  ~state.w111;
        state.w146 = state.w143 | state.w146;
        state.w139 = state.w139 &  ~state.w141;
        state.w139 = state.w138 ^ state.w139;
        state.w147 = state.w139 ^ state.w147;
        state.w147 = state.w143 | state.w147;
        state.w139 = state.w140 ^ state.w97;
        state.w42 = state.w141 | state.w139;
        state.w42 = state.w138 ^ state.w42;
        state.w85 = state.w111 &  ~state.w42;
        state.w137 = state.w139 ^ state.w137;
        state.w137 = state.w111 | state.w137;
        // w91 = w140 & w97; the groups that follow use it with w141 and w143, and a later group
        // sets w87 = w97 & ~w91 to cover the remaining bits of w97.
        state.w91 = state.w140 & state.w97;
        state.w148 = state.w91 ^ state.w148;
        state.w148 = state.w143 | state.w148;
        state.w14 = state.w91 &  ~state.w141;
        state.w14 = state.w138 ^ state.w14;
        state.w14 = state.w143 | state.w14;
        state.w87 = state.w141 | state.w91;
        state.w87 = state.w91 ^ state.w87;
        state.w149 = state.w87 ^ state.w149;
        state.w149 = state.w143 | state.w149;
        state.w87 = state.w91 & state.w111;
        state.w64 = state.w141 | state.w91;
        state.w64 = state.w139 ^ state.w64;
        state.w87 = state.w64 ^ state.w87;
        state.w146 = state.w87 ^ state.w146;
        state.w87 = state.w97 &  ~state.w91;
        state.w64 = state.w141 | state.w87;
        state.w64 = state.w111 &  ~state.w64;
        state.w21 = state.w141 | state.w87;
        state.w21 = state.w138 ^ state.w21;
        state.w64 = state.w21 ^ state.w64;
        state.w14 = state.w64 ^ state.w14;
        state.w14 = state.w14 &  ~state.w145;
        state.w136 = state.w87 ^ state.w136;
        state.w150 = state.w136 ^ state.w150;
        state.w148 = state.w150 ^ state.w148;
        state.w144 = state.w148 ^ state.w144;
        // w151 is folded from the w144 chain. The lines after combine it with w128, w84, w25, w16
        // and w6, and mask by w66 and w8, to build the terms folded into w38 and w89.
        state.w151 = state.w144 ^ state.w151;
        state.w144 = state.w114 ^ state.w151;
        state.w148 = state.w6 | state.w144;
        state.w150 = state.w144 & state.w6;
        state.w150 = state.w144 ^ state.w150;
        state.w150 = state.w66 &  ~state.w150;
        state.w144 = state.w151 &  ~state.w25;
        state.w144 = state.w84 ^ state.w144;
        state.w102 = state.w144 ^ state.w102;
        state.w102 = state.w66 &  ~state.w102;
        state.w87 = state.w151 & state.w16;
        state.w87 = state.w84 ^ state.w87;
        state.w87 = state.w6 | state.w87;
        state.w64 = state.w151 &  ~state.w84;
        state.w64 = state.w181 ^ state.w64;
        state.w148 = state.w64 ^ state.w148;
        state.w148 = state.w66 &  ~state.w148;
        state.w64 = state.w151 & state.w128;
        state.w87 = state.w64 ^ state.w87;
        state.w148 = state.w87 ^ state.w148;
        state.w148 = state.w8 & state.w148;
        state.w87 = state.w151 &  ~state.w25;
        state.w87 = state.w181 ^ state.w87;
        state.w18 = state.w87 ^ state.w18;
        state.w102 = state.w18 ^ state.w102;
        state.w102 = state.w8 & state.w102;
        state.w18 = state.w151 & state.w128;
        state.w18 = state.w5 ^ state.w18;
        state.w4 = state.w18 ^ state.w4;
        state.w4 = state.w66 & state.w4;
        state.w18 = state.w151 &  ~state.w84;
        state.w18 = state.w114 ^ state.w18;
        state.w4 = state.w18 ^ state.w4;
        state.w4 = state.w8 &  ~state.w4;
        state.w16 = state.w151 &  ~state.w16;
        state.w16 = state.w25 ^ state.w16;
        state.w15 = state.w16 ^ state.w15;
        state.w16 = state.w151 & state.w84;
        state.w16 = state.w19 ^ state.w16;
        state.w23 = state.w16 ^ state.w23;
        state.w23 = state.w66 & state.w23;
        // w1 still holds w6 | w5 from the top of the method, so this XOR mixes that early value
        // with w16 = w19 ^ (w151 & w84).
        state.w1 = state.w16 ^ state.w1;
        state.w2 = state.w1 ^ state.w2;
        state.w4 = state.w2 ^ state.w4;
        // w141 still has its entry value here; it is first reassigned in the later w140 block.
        state.w4 = state.w4 ^ state.w141;
        state.w2 = state.w151 & state.w128;
        state.w2 = state.w128 ^ state.w2;
        state.w2 = state.w2 & state.w6;
        state.w2 = state.w66 &  ~state.w2;
        state.w2 = state.w15 ^ state.w2;
        state.w15 = state.w151 &  ~state.w84;
        state.w15 = state.w84 ^ state.w15;
        state.w22 = state.w15 ^ state.w22;
        state.w22 = state.w66 & state.w22;
        state.w22 = state.w8 &  ~state.w22;
        state.w22 = state.w2 ^ state.w22;
        // After w38 is folded, w22, w2 and w15 each get w38 & ~w133, and w84 = (w133 | w38) ^ w38
        // = w133 & ~w38. For w133=1, w38=0 the OR is 1 and the XOR keeps 1; with w38=1 it gives 0.
        // w1 keeps the plain OR.
        state.w38 = state.w22 ^ state.w38;
        state.w22 = state.w38 &  ~state.w133;
        state.w2 = state.w38 &  ~state.w133;
        state.w15 = state.w38 &  ~state.w133;
        state.w84 = state.w133 | state.w38;
        state.w84 = state.w38 ^ state.w84;
        state.w1 = state.w133 | state.w38;
        state.w16 = state.w151 &  ~state.w128;
        state.w16 = state.w114 ^ state.w16;
        state.w114 = state.w16 ^ state.w6;
        state.w23 = state.w114 ^ state.w23;
        state.w102 = state.w23 ^ state.w102;
        // w56 is folded, then combined with w134: w102 is the OR, w23 the AND, w114 the XOR, w19 =
        // w134 & ~w56, w25 = w134 & ~w19 (equal to w134 & w56), w18 = w56 & ~w134 and w87 = w134 |
        // w18 (equal to w134 | w56). These are operands of the final w53 block.
        state.w56 = state.w102 ^ state.w56;
        state.w102 = state.w134 | state.w56;
        state.w23 = state.w56 & state.w134;
        state.w114 = state.w56 ^ state.w134;
        state.w19 = state.w134 &  ~state.w56;
        state.w25 = state.w134 &  ~state.w19;
        state.w18 = state.w56 &  ~state.w134;
        state.w87 = state.w134 | state.w18;
        state.w16 = state.w6 | state.w16;
        state.w16 = state.w144 ^ state.w16;
        state.w150 = state.w16 ^ state.w150;
        state.w148 = state.w150 ^ state.w148;
        // w89 is folded only here, so every earlier mask by w89 used its entry value.
        state.w89 = state.w148 ^ state.w89;
        // w111 still has its entry value here, one of its last reads before it is reassigned from
        // w149 below; w42 holds the value built from w139 above.
        state.w136 = state.w111 | state.w136;
        state.w136 = state.w42 ^ state.w136;
        state.w136 = state.w136 &  ~state.w143;
        state.w91 = state.w111 | state.w91;
        state.w149 = state.w91 ^ state.w149;
        state.w149 = state.w145 | state.w149;
        state.w149 = state.w146 ^ state.w149;
        // w83 is folded from the w149 chain. The block below splits it against w79, w152 and w78,
        // ORs in w153 and masks with the updated w43 to build w91, w42, w76 and related terms.
        state.w83 = state.w149 ^ state.w83;
        state.w149 = state.w83 &  ~state.w79;
        state.w146 = state.w149 &  ~state.w152;
        state.w146 = state.w83 ^ state.w146;
        state.w91 = state.w78 | state.w146;
        state.w91 = state.w83 ^ state.w91;
        state.w91 = state.w153 | state.w91;
        // First assignment to w111 in this method, w149 & ~w78; every later read of w111 sees this
        // value or its rebuilds.
        state.w111 = state.w149 &  ~state.w78;
        state.w42 = state.w149 &  ~state.w78;
        state.w154 = state.w83 &  ~state.w154;
        state.w154 = state.w155 ^ state.w154;
        state.w155 = state.w43 & state.w154;
        // w148 = (w83 | w156) & ~w43, then XORed with w154, which two lines up became w155 ^ (w83
        // & ~ the previous w154).
        state.w148 = state.w83 | state.w156;
        state.w148 = state.w148 &  ~state.w43;
        state.w148 = state.w154 ^ state.w148;
        state.w154 = state.w79 &  ~state.w83;
        state.w150 = state.w154 &  ~state.w152;
        state.w16 = state.w150 &  ~state.w78;
        state.w150 = state.w78 | state.w150;
        state.w157 = state.w83 | state.w157;
        state.w157 = state.w158 ^ state.w157;
        state.w155 = state.w157 ^ state.w155;
        // w157 = w79 | w83 feeds several terms; w64, w21 and w94 each start from w157 & ~w152
        // before different combining steps.
        state.w157 = state.w79 | state.w83;
        state.w144 = state.w152 | state.w157;
        state.w181 = state.w78 | state.w157;
        state.w181 = state.w157 ^ state.w181;
        state.w64 = state.w157 &  ~state.w152;
        state.w64 = state.w79 ^ state.w64;
        state.w42 = state.w64 ^ state.w42;
        state.w42 = state.w153 | state.w42;
        state.w64 = state.w157 &  ~state.w152;
        state.w21 = state.w157 &  ~state.w152;
        state.w138 = state.w157 &  ~state.w83;
        state.w72 = state.w152 | state.w138;
        state.w72 = state.w149 ^ state.w72;
        state.w94 = state.w157 &  ~state.w152;
        state.w94 = state.w78 | state.w94;
        state.w159 = state.w83 & state.w159;
        state.w159 = state.w43 &  ~state.w159;
        // w98 = w79 & w83, so the later w101 = w83 & ~w98 reduces to w83 & ~w79; for w83=1, w79=1
        // that is 0.
        state.w98 = state.w79 & state.w83;
        state.w24 = state.w98 &  ~state.w152;
        state.w24 = state.w83 ^ state.w24;
        state.w12 = state.w78 | state.w24;
        state.w24 = state.w24 & state.w78;
        state.w24 = state.w83 ^ state.w24;
        state.w24 = state.w153 | state.w24;
        state.w101 = state.w83 &  ~state.w98;
        state.w65 = state.w152 | state.w101;
        state.w65 = state.w157 ^ state.w65;
        state.w150 = state.w65 ^ state.w150;
        state.w91 = state.w150 ^ state.w91;
        state.w21 = state.w101 ^ state.w21;
        state.w76 = state.w21 ^ state.w76;
        state.w76 = state.w76 &  ~state.w153;
        state.w76 = state.w181 ^ state.w76;
        state.w76 = state.w112 &  ~state.w76;
        state.w16 = state.w98 ^ state.w16;
        state.w181 = state.w98 &  ~state.w152;
        state.w181 = state.w154 ^ state.w181;
        state.w154 = state.w152 | state.w83;
        state.w154 = state.w157 ^ state.w154;
        state.w154 = state.w78 &  ~state.w154;
        state.w154 = state.w83 ^ state.w154;
        state.w154 = state.w154 &  ~state.w153;
        state.w160 = state.w160 &  ~state.w83;
        state.w161 = state.w83 & state.w161;
        state.w161 = state.w162 ^ state.w161;
        state.w161 = state.w43 & state.w161;
        state.w161 = state.w163 ^ state.w161;
        state.w161 = state.w78 | state.w161;
        state.w161 = state.w155 ^ state.w161;
        // Second fold into w48, after its first fold near the top; the new value masks the
        // w134/w53 terms in the final block.
        state.w48 = state.w161 ^ state.w48;
        state.w161 = state.w48 &  ~state.w25;
        state.w161 = state.w56 ^ state.w161;
        state.w161 = state.w59 | state.w161;
        state.w155 = state.w48 &  ~state.w18;
        state.w163 = state.w79 ^ state.w83;
        state.w162 = state.w163 &  ~state.w152;
        state.w162 = state.w98 ^ state.w162;
        state.w12 = state.w162 ^ state.w12;
        state.w24 = state.w12 ^ state.w24;
        state.w144 = state.w163 ^ state.w144;
        state.w94 = state.w144 ^ state.w94;
        state.w42 = state.w94 ^ state.w42;
        state.w76 = state.w42 ^ state.w76;
        // w164 is folded, then combined with the w26/w135 cases from above. The next two lines
        // give w76 = w26 ^ (w164 & w26) = w26 & ~w164: w26=1, w164=1 yields 0, and w164=0 yields
        // 1.
        state.w164 = state.w76 ^ state.w164;
        state.w76 = state.w164 & state.w26;
        state.w76 = state.w26 ^ state.w76;
        state.w42 = state.w60 ^ state.w164;
        state.w94 = state.w164 & state.w26;
        state.w94 = state.w135 ^ state.w94;
        state.w144 = state.w164 & state.w51;
        state.w12 = state.w164 &  ~state.w26;
        state.w12 = state.w26 ^ state.w12;
        state.w162 = state.w164 & state.w135;
        state.w162 = state.w51 ^ state.w162;
        state.w98 = state.w164 & state.w20;
        state.w98 = state.w80 ^ state.w98;
        state.w80 = state.w164 & state.w80;
        state.w80 = state.w96 ^ state.w80;
        state.w157 = state.w164 &  ~state.w62;
        state.w157 = state.w51 ^ state.w157;
        state.w21 = state.w164 &  ~state.w26;
        state.w21 = state.w135 ^ state.w21;
        state.w101 = state.w164 &  ~state.w26;
        state.w101 = state.w20 ^ state.w101;
        state.w150 = state.w164 & state.w62;
        state.w150 = state.w62 ^ state.w150;
        state.w65 = state.w164 &  ~state.w60;
        state.w65 = state.w96 ^ state.w65;
        state.w96 = state.w164 & state.w26;
        state.w96 = state.w20 ^ state.w96;
        state.w20 = state.w163 &  ~state.w152;
        state.w20 = state.w149 ^ state.w20;
        state.w111 = state.w20 ^ state.w111;
        state.w111 = state.w111 &  ~state.w153;
        state.w111 = state.w112 &  ~state.w111;
        state.w20 = state.w78 | state.w163;
        state.w20 = state.w146 ^ state.w20;
        state.w20 = state.w20 &  ~state.w153;
        state.w20 = state.w16 ^ state.w20;
        state.w20 = state.w112 & state.w20;
        state.w20 = state.w91 ^ state.w20;
        // w165 takes the fold of the w20 chain, which mixed the w146/w16 terms, the masks by w153
        // and w112, and the w91 value.
        state.w165 = state.w20 ^ state.w165;
        state.w64 = state.w163 ^ state.w64;
        state.w64 = state.w78 | state.w64;
        state.w64 = state.w72 ^ state.w64;
        state.w154 = state.w64 ^ state.w154;
        state.w111 = state.w154 ^ state.w111;
        // w143 is folded only here; its earlier reads as an OR or AND-NOT mask all saw the entry
        // value.
        state.w143 = state.w111 ^ state.w143;
        state.w166 = state.w166 &  ~state.w83;
        state.w167 = state.w83 & state.w167;
        state.w167 = state.w43 & state.w167;
        state.w168 = state.w83 &  ~state.w168;
        state.w168 = state.w169 ^ state.w168;
        state.w168 = state.w43 & state.w168;
        state.w168 = state.w160 ^ state.w168;
        state.w168 = state.w78 | state.w168;
        state.w170 = state.w83 & state.w170;
        state.w170 = state.w171 ^ state.w170;
        state.w170 = state.w43 & state.w170;
        state.w170 = state.w166 ^ state.w170;
        state.w170 = state.w78 | state.w170;
        state.w170 = state.w148 ^ state.w170;
        // Second fold into w86, from the w148/w170 result; the earlier w86-gated block used the
        // value from its first fold.
        state.w86 = state.w170 ^ state.w86;
        state.w170 = state.w78 | state.w83;
        state.w170 = state.w181 ^ state.w170;
        state.w170 = state.w153 | state.w170;
        state.w172 = state.w83 &  ~state.w172;
        state.w172 = state.w173 ^ state.w172;
        state.w173 = state.w152 | state.w83;
        state.w173 = state.w78 | state.w173;
        state.w173 = state.w138 ^ state.w173;
        state.w170 = state.w173 ^ state.w170;
        state.w170 = state.w112 &  ~state.w170;
        state.w170 = state.w24 ^ state.w170;
        // w105 is folded here and then paired with w38 and w133 to build operands for the w29
        // block; for example w166 = w38 & ~w105, and w171 = w166 ^ (w133 | (w38 & w105)) a few
        // lines on.
        state.w105 = state.w170 ^ state.w105;
        state.w170 = state.w38 | state.w105;
        state.w24 = state.w133 | state.w170;
        // w170 = w133 | (w38 | w105), and the next line XORs it with w105, giving (w133 | w38) &
        // ~w105; w133=0, w38=0, w105=1 gives 1 and then 0.
        state.w170 = state.w133 | state.w170;
        state.w170 = state.w105 ^ state.w170;
        state.w173 = state.w105 ^ state.w38;
        state.w138 = state.w133 | state.w173;
        state.w181 = state.w173 &  ~state.w133;
        state.w148 = state.w173 ^ state.w133;
        state.w166 = state.w38 &  ~state.w105;
        state.w171 = state.w38 &  ~state.w166;
        state.w171 = state.w133 | state.w171;
        state.w171 = state.w166 ^ state.w171;
        state.w22 = state.w166 ^ state.w22;
        state.w181 = state.w166 ^ state.w181;
        state.w160 = state.w105 & state.w38;
        state.w160 = state.w160 ^ state.w133;
        state.w169 = state.w105 &  ~state.w38;
        state.w111 = state.w38 | state.w169;
        state.w138 = state.w111 ^ state.w138;
        state.w111 = state.w111 &  ~state.w133;
        state.w111 = state.w105 ^ state.w111;
        state.w154 = state.w133 | state.w169;
        state.w154 = state.w173 ^ state.w154;
        state.w173 = state.w169 &  ~state.w133;
        state.w15 = state.w169 ^ state.w15;
        state.w174 = state.w83 &  ~state.w174;
        state.w174 = state.w127 ^ state.w174;
        state.w174 = state.w43 &  ~state.w174;
        state.w174 = state.w172 ^ state.w174;
        state.w168 = state.w174 ^ state.w168;
        // w29 is folded from the w168 chain. The block below combines it with the w38/w133/w105
        // operands and masks many results by w175, leaving them in w168, w84, w1, w166, w170, w15
        // and w160.
        state.w29 = state.w168 ^ state.w29;
        state.w170 = state.w170 &  ~state.w29;
        state.w170 = state.w148 ^ state.w170;
        state.w168 = state.w84 & state.w29;
        state.w168 = state.w1 ^ state.w168;
        state.w168 = state.w175 &  ~state.w168;
        state.w111 = state.w29 | state.w111;
        state.w2 = state.w29 &  ~state.w2;
        state.w2 = state.w138 ^ state.w2;
        state.w84 = state.w84 & state.w29;
        state.w84 = state.w24 ^ state.w84;
        state.w168 = state.w84 ^ state.w168;
        state.w84 = state.w166 &  ~state.w29;
        state.w84 = state.w166 ^ state.w84;
        state.w84 = state.w175 &  ~state.w84;
        state.w84 = state.w2 ^ state.w84;
        state.w154 = state.w29 &  ~state.w154;
        state.w154 = state.w148 ^ state.w154;
        state.w1 = state.w29 &  ~state.w1;
        state.w1 = state.w181 ^ state.w1;
        state.w1 = state.w175 &  ~state.w1;
        state.w1 = state.w111 ^ state.w1;
        state.w166 = state.w29 &  ~state.w166;
        state.w166 = state.w105 ^ state.w166;
        state.w166 = state.w175 &  ~state.w166;
        state.w166 = state.w170 ^ state.w166;
        state.w171 = state.w171 ^ state.w29;
        state.w170 = state.w29 &  ~state.w160;
        state.w170 = state.w105 ^ state.w170;
        state.w170 = state.w170 & state.w175;
        state.w170 = state.w171 ^ state.w170;
        state.w160 = state.w29 | state.w160;
        state.w160 = state.w148 ^ state.w160;
        state.w160 = state.w175 &  ~state.w160;
        state.w148 = state.w38 | state.w29;
        state.w15 = state.w15 & state.w29;
        state.w15 = state.w22 ^ state.w15;
        state.w15 = state.w175 &  ~state.w15;
        state.w15 = state.w154 ^ state.w15;
        state.w154 = state.w29 &  ~state.w38;
        state.w173 = state.w173 & state.w29;
        state.w173 = state.w38 ^ state.w173;
        state.w160 = state.w173 ^ state.w160;
        state.w173 = state.w29 &  ~state.w38;
        state.w176 = state.w83 & state.w176;
        state.w176 = state.w177 ^ state.w176;
        state.w167 = state.w176 ^ state.w167;
        state.w167 = state.w167 &  ~state.w78;
        state.w158 = state.w83 &  ~state.w158;
        state.w158 = state.w178 ^ state.w158;
        state.w159 = state.w158 ^ state.w159;
        state.w167 = state.w159 ^ state.w167;
        // w140 still holds its fold from the earlier w97 block; the next lines rebuild w141 from
        // it, which is the first assignment to w141 in this method.
        state.w167 = state.w167 ^ state.w140;
        state.w141 = state.w140 &  ~state.w141;
        state.w141 = state.w139 ^ state.w141;
        state.w137 = state.w141 ^ state.w137;
        state.w136 = state.w137 ^ state.w136;
        state.w14 = state.w136 ^ state.w14;
        // w179 is folded and paired with w121, w79 and w7, with w41 masking and w112 gating the
        // results; for example the next two lines give w136 = w79 & w121 & ~w179.
        state.w179 = state.w14 ^ state.w179;
        state.w14 = state.w121 &  ~state.w179;
        state.w136 = state.w79 & state.w14;
        state.w137 = state.w179 & state.w121;
        state.w139 = state.w79 & state.w137;
        state.w139 = state.w14 ^ state.w139;
        state.w139 = state.w7 | state.w139;
        state.w14 = state.w121 | state.w179;
        state.w14 = state.w79 &  ~state.w14;
        state.w14 = state.w14 & state.w7;
        state.w14 = state.w99 ^ state.w14;
        state.w99 = state.w179 &  ~state.w121;
        state.w140 = state.w79 & state.w99;
        state.w140 = state.w99 ^ state.w140;
        state.w140 = state.w140 & state.w7;
        state.w136 = state.w99 ^ state.w136;
        state.w159 = state.w7 | state.w136;
        state.w136 = state.w136 & state.w7;
        state.w99 = state.w121 | state.w99;
        state.w158 = state.w79 & state.w99;
        state.w158 = state.w137 ^ state.w158;
        state.w136 = state.w158 ^ state.w136;
        state.w99 = state.w99 ^ state.w79;
        state.w99 = state.w7 & state.w99;
        state.w99 = state.w74 ^ state.w99;
        state.w99 = state.w41 &  ~state.w99;
        state.w74 = state.w179 &  ~state.w7;
        state.w74 = state.w119 ^ state.w74;
        state.w74 = state.w41 &  ~state.w74;
        state.w74 = state.w136 ^ state.w74;
        state.w74 = state.w74 &  ~state.w112;
        // w136 is reused as w179 ^ w121; with w179=1 and w121=1 it is 0, and it then selects bits
        // of w79 in the following terms.
        state.w136 = state.w179 ^ state.w121;
        state.w58 = state.w136 ^ state.w58;
        state.w58 = state.w41 & state.w58;
        state.w58 = state.w14 ^ state.w58;
        state.w14 = state.w79 &  ~state.w136;
        state.w14 = state.w121 ^ state.w14;
        state.w119 = state.w7 | state.w14;
        state.w14 = state.w7 | state.w14;
        state.w158 = state.w79 &  ~state.w136;
        state.w158 = state.w179 ^ state.w158;
        state.w14 = state.w158 ^ state.w14;
        state.w14 = state.w41 &  ~state.w14;
        state.w14 = state.w159 ^ state.w14;
        state.w14 = state.w14 &  ~state.w112;
        state.w159 = state.w79 &  ~state.w136;
        state.w159 = state.w7 | state.w159;
        state.w137 = state.w79 &  ~state.w179;
        state.w137 = state.w136 ^ state.w137;
        state.w137 = state.w137 ^ state.w7;
        state.w61 = state.w179 ^ state.w61;
        state.w139 = state.w61 ^ state.w139;
        state.w82 = state.w139 ^ state.w82;
        state.w14 = state.w82 ^ state.w14;
        // w103 is folded here, so the w86 & w103 terms computed earlier used its entry value; the
        // next line masks w94 with the new one.
        state.w103 = state.w14 ^ state.w103;
        state.w94 = state.w94 &  ~state.w103;
        state.w14 = state.w41 & state.w61;
        state.w14 = state.w137 ^ state.w14;
        state.w74 = state.w14 ^ state.w74;
        // w32 is folded and paired with w29 and w38. For instance w181 = w29 & ~w111, with w111 =
        // w29 & ~w32, reduces to w29 & w32: w29=1, w32=1 gives w111=0 and w181=1.
        state.w32 = state.w74 ^ state.w32;
        state.w74 = state.w32 ^ state.w29;
        state.w14 = state.w38 | state.w32;
        state.w14 = state.w74 ^ state.w14;
        state.w137 = state.w32 &  ~state.w29;
        state.w82 = state.w137 &  ~state.w38;
        state.w139 = state.w137 &  ~state.w38;
        state.w178 = state.w29 | state.w137;
        state.w176 = state.w178 &  ~state.w38;
        state.w177 = state.w178 &  ~state.w38;
        state.w177 = state.w29 ^ state.w177;
        state.w173 = state.w137 ^ state.w173;
        state.w22 = state.w137 &  ~state.w38;
        state.w22 = state.w29 ^ state.w22;
        state.w171 = state.w32 | state.w29;
        state.w148 = state.w171 ^ state.w148;
        state.w171 = state.w32 &  ~state.w38;
        state.w111 = state.w29 &  ~state.w32;
        state.w139 = state.w111 ^ state.w139;
        state.w181 = state.w29 &  ~state.w111;
        state.w176 = state.w181 ^ state.w176;
        state.w2 = state.w38 | state.w181;
        state.w2 = state.w111 ^ state.w2;
        state.w24 = state.w111 &  ~state.w38;
        state.w24 = state.w178 ^ state.w24;
        state.w178 = state.w111 ^ state.w38;
        state.w138 = state.w32 &  ~state.w38;
        state.w138 = state.w32 ^ state.w138;
        state.w174 = state.w32 & state.w29;
        state.w174 = state.w174 &  ~state.w38;
        state.w174 = state.w181 ^ state.w174;
        state.w119 = state.w61 ^ state.w119;
        state.w119 = state.w41 & state.w119;
        state.w159 = state.w61 ^ state.w159;
        state.w119 = state.w159 ^ state.w119;
        state.w119 = state.w119 | state.w112;
        state.w119 = state.w58 ^ state.w119;
        // Folds the w119 chain into w180; w119 is then reused as w79 & w179 for the next term.
        state.w180 = state.w119 ^ state.w180;
        state.w119 = state.w79 & state.w179;
        state.w119 = state.w136 ^ state.w119;
        state.w136 = state.w7 & state.w119;
        state.w136 = state.w61 ^ state.w136;
        state.w99 = state.w136 ^ state.w99;
        state.w119 = state.w7 &  ~state.w119;
        state.w119 = state.w158 ^ state.w119;
        state.w119 = state.w41 & state.w119;
        state.w119 = state.w140 ^ state.w119;
        state.w119 = state.w112 | state.w119;
        state.w119 = state.w99 ^ state.w119;
        // w53 is folded only here, so every earlier mask by w53 used its entry value. The rest
        // combines w53 with w134, w18, w19, w25, w56 and w114 from the w56/w134 block, masks by
        // w48 and w59, and folds the results into w155 and w161.
        state.w53 = state.w119 ^ state.w53;
        // The next two lines give w134 & ~w53: w53=1, w134=1 yields 1 ^ 1 = 0, and w53=0 yields
        // w134. w119 then becomes w48 & ~ that value.
        state.w119 = state.w53 & state.w134;
        state.w119 = state.w134 ^ state.w119;
        state.w119 = state.w48 &  ~state.w119;
        state.w99 = state.w53 & state.w18;
        state.w99 = state.w134 ^ state.w99;
        state.w140 = state.w48 &  ~state.w99;
        state.w99 = state.w48 &  ~state.w99;
        state.w158 = state.w134 ^ state.w53;
        state.w158 = state.w48 &  ~state.w158;
        state.w136 = state.w53 & state.w114;
        state.w136 = state.w114 ^ state.w136;
        state.w61 = state.w48 &  ~state.w53;
        state.w58 = state.w53 & state.w134;
        state.w58 = state.w25 ^ state.w58;
        state.w58 = state.w48 &  ~state.w58;
        state.w159 = state.w53 &  ~state.w18;
        state.w159 = state.w19 ^ state.w159;
        state.w61 = state.w159 ^ state.w61;
        state.w119 = state.w159 ^ state.w119;
        state.w119 = state.w119 &  ~state.w59;
        state.w159 = state.w53 &  ~state.w134;
        state.w159 = state.w19 ^ state.w159;
        state.w159 = state.w48 & state.w159;
        state.w181 = state.w53 & state.w19;
        state.w181 = state.w19 ^ state.w181;
        state.w172 = state.w53 &  ~state.w19;
        state.w172 = state.w56 ^ state.w172;
        state.w158 = state.w172 ^ state.w158;
        state.w158 = state.w158 &  ~state.w59;
        state.w102 = state.w53 &  ~state.w102;
        state.w102 = state.w102 &  ~state.w48;
        state.w102 = state.w59 | state.w102;
        state.w102 = state.w61 ^ state.w102;
        state.w61 = state.w53 & state.w56;
        state.w61 = state.w25 ^ state.w61;
        state.w61 = state.w48 &  ~state.w61;
        state.w172 = state.w53 & state.w134;
        state.w172 = state.w48 &  ~state.w172;
        state.w172 = state.w136 ^ state.w172;
        state.w172 = state.w172 &  ~state.w59;
        state.w169 = state.w53 &  ~state.w19;
        state.w169 = state.w134 ^ state.w169;
        state.w155 = state.w169 ^ state.w155;
        // Last step: folds w155, which is now w134 ^ (w53 & ~w19) ^ (w48 & ~w18), into w161, which
        // holds w59 | (w56 ^ (w48 & ~w25)) from the block after the second w48 fold.
        state.w161 = state.w155 ^ state.w161;
    }
}
