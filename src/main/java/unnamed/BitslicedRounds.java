/*
 * Updates the numbered word fields of a shared CipherState in place by running one long, fixed,
 * straight-line sequence of bitwise AND, AND-NOT, OR, XOR and NOT steps. The constructor stores
 * the state reference, and process does all the work. Every step is bitwise, with no shifts or
 * arithmetic, so bit position i of each result depends only on bit position i of the words it
 * reads. The words therefore act as many parallel one-bit circuits. Many fields are read as
 * inputs, overwritten as scratch and read again later, so results depend on the exact statement
 * order and on what the state held before the call.
 */
package unnamed;

/**
 * Applies a fixed network of bitwise operations to the words held in the shared state.
 * The byte array arguments are not read.
 */
final class BitslicedRounds implements BlockRounds {

   private final CipherState state;
   
   /**
    * Stores the reference itself, so later writes land in the caller's object. A null argument is
    * accepted here, and the first field access in process then throws NullPointerException.
    */
   BitslicedRounds(CipherState bsState) {
      this.state = bsState;
   }
   
   /**
    * Runs about a thousand assignments with no loops or branches, so the same operations execute
    * whatever the word values are. Results stay in the state's fields for later readers. Because
    * fields double as scratch, moving a statement above or below a write to a word it reads
    * changes the output.
    */
   @Override
   public final void process(byte[] ptBytes, byte[] ctBytes) {
      state.w0 = state.w1 & state.w2;
      state.w0 = state.w3 ^ state.w0;
      state.w0 = state.w0 | state.w4;
      state.w0 = state.w0 & ~state.w5;
      state.w6 = state.w1 & ~state.w7;
      state.w6 = state.w8 ^ state.w6;
      state.w9 = state.w6 ^ state.w9;
      state.w0 = state.w9 ^ state.w0;
      // w10 is computed from its own incoming value and then cascaded. w12 absorbs w10, then w13
      // absorbs the new w12, so w13 ends as old w13 ^ old w12 ^ (w11 ^ (w1 & ~old w10)).
      state.w10 = state.w1 & ~state.w10;
      state.w10 = state.w11 ^ state.w10;
      state.w12 = state.w10 ^ state.w12;
      state.w13 = state.w12 ^ state.w13;
      state.w12 = state.w1 & ~state.w7;
      state.w12 = state.w2 ^ state.w12;
      state.w14 = state.w12 ^ state.w14;
      state.w15 = state.w14 ^ state.w15;
      state.w14 = state.w1 & ~state.w8;
      state.w16 = state.w14 ^ state.w16;
      state.w17 = state.w16 ^ state.w17;
      state.w3 = state.w1 & state.w3;
      state.w3 = state.w18 ^ state.w3;
      state.w19 = state.w3 ^ state.w19;
      state.w3 = state.w4 & state.w3;
      state.w3 = state.w20 ^ state.w3;
      state.w21 = state.w21 ^ state.w1;
      state.w21 = state.w4 & ~state.w21;
      state.w21 = state.w22 ^ state.w21;
      state.w21 = state.w5 | state.w21;
      state.w21 = state.w19 ^ state.w21;
      state.w23 = state.w24 ^ state.w23;
      state.w25 = state.w23 ^ state.w25;
      state.w26 = state.w25 ^ state.w26;
      state.w27 = state.w26 ^ state.w27;
      state.w26 = state.w28 | state.w27;
      state.w25 = state.w29 | state.w26;
      state.w23 = state.w26 & ~state.w28;
      state.w26 = state.w26 & ~state.w29;
      state.w26 = state.w27 ^ state.w26;
      state.w24 = state.w27 & state.w28;
      state.w19 = state.w29 | state.w24;
      state.w19 = state.w23 ^ state.w19;
      state.w30 = state.w19 ^ state.w30;
      // (w29 | w24) ^ w24 equals w29 & ~w24, so w23 ends as w29 with the w24 bits cleared. For
      // example, w29=1 and w24=1 give 1 ^ 1 = 0.
      state.w23 = state.w29 | state.w24;
      state.w23 = state.w24 ^ state.w23;
      state.w22 = state.w24 & ~state.w29;
      state.w20 = state.w29 | state.w24;
      state.w20 = state.w31 & state.w20;
      state.w18 = state.w24 & ~state.w29;
      state.w18 = state.w24 ^ state.w18;
      state.w18 = state.w31 & ~state.w18;
      state.w24 = state.w32 & ~state.w27;
      state.w33 = state.w24 ^ state.w33;
      state.w33 = state.w34 | state.w33;
      state.w16 = state.w35 & ~state.w24;
      state.w16 = state.w24 ^ state.w16;
      state.w16 = state.w16 & ~state.w34;
      state.w14 = state.w35 & ~state.w24;
      state.w14 = state.w27 ^ state.w14;
      state.w33 = state.w14 ^ state.w33;
      state.w14 = state.w35 & ~state.w24;
      state.w12 = state.w27 | state.w24;
      state.w2 = state.w12 & ~state.w34;
      state.w36 = state.w12 ^ state.w36;
      state.w10 = state.w12 ^ state.w35;
      state.w12 = state.w35 & state.w12;
      state.w12 = state.w24 ^ state.w12;
      state.w11 = state.w12 & ~state.w34;
      state.w9 = state.w35 & ~state.w27;
      state.w6 = state.w34 | state.w9;
      state.w6 = state.w10 ^ state.w6;
      state.w6 = state.w37 | state.w6;
      state.w10 = state.w27 ^ state.w28;
      state.w38 = state.w10 & ~state.w29;
      state.w38 = state.w27 ^ state.w38;
      state.w39 = state.w31 & ~state.w10;
      state.w39 = state.w26 ^ state.w39;
      state.w39 = state.w40 & ~state.w39;
      state.w25 = state.w10 ^ state.w25;
      state.w25 = state.w31 & ~state.w25;
      state.w25 = state.w38 ^ state.w25;
      state.w38 = state.w10 & ~state.w29;
      state.w38 = state.w28 ^ state.w38;
      state.w26 = state.w31 & ~state.w38;
      state.w26 = state.w27 ^ state.w26;
      state.w26 = state.w40 & state.w26;
      state.w26 = state.w30 ^ state.w26;
      state.w38 = state.w31 & ~state.w38;
      state.w38 = state.w23 ^ state.w38;
      state.w38 = state.w40 & ~state.w38;
      state.w23 = state.w31 & ~state.w10;
      state.w23 = state.w19 ^ state.w23;
      state.w23 = state.w40 & state.w23;
      state.w23 = state.w25 ^ state.w23;
      state.w25 = state.w34 | state.w23;
      state.w23 = state.w23 & state.w34;
      state.w22 = state.w10 ^ state.w22;
      state.w18 = state.w22 ^ state.w18;
      state.w39 = state.w18 ^ state.w39;
      state.w18 = state.w34 | state.w39;
      state.w18 = state.w26 ^ state.w18;
      state.w41 = state.w18 ^ state.w41;
      state.w18 = state.w42 ^ state.w41;
      state.w39 = state.w34 & state.w39;
      state.w39 = state.w26 ^ state.w39;
      state.w43 = state.w39 ^ state.w43;
      state.w44 = state.w43 & state.w44;
      state.w44 = state.w45 ^ state.w44;
      state.w46 = state.w44 ^ state.w46;
      state.w44 = state.w43 ^ state.w47;
      state.w45 = state.w47 & state.w43;
      state.w48 = state.w43 & ~state.w48;
      state.w48 = state.w49 ^ state.w48;
      state.w40 = state.w48 ^ state.w40;
      state.w48 = state.w47 & ~state.w43;
      state.w49 = state.w47 & ~state.w43;
      state.w50 = state.w43 & ~state.w50;
      state.w50 = state.w51 ^ state.w50;
      state.w52 = state.w50 ^ state.w52;
      state.w50 = state.w47 & state.w43;
      state.w53 = state.w53 & ~state.w43;
      state.w53 = state.w51 ^ state.w53;
      state.w53 = state.w53 ^ state.w32;
      state.w20 = state.w22 ^ state.w20;
      state.w38 = state.w20 ^ state.w38;
      state.w25 = state.w38 ^ state.w25;
      state.w54 = state.w25 ^ state.w54;
      state.w15 = state.w54 & state.w15;
      state.w15 = state.w55 ^ state.w15;
      state.w56 = state.w15 ^ state.w56;
      state.w13 = state.w54 & state.w13;
      state.w13 = state.w21 ^ state.w13;
      state.w57 = state.w13 ^ state.w57;
      state.w17 = state.w54 & ~state.w17;
      state.w17 = state.w58 ^ state.w17;
      state.w59 = state.w17 ^ state.w59;
      state.w17 = state.w59 & state.w52;
      state.w58 = state.w59 & state.w52;
      state.w13 = state.w59 & state.w52;
      state.w21 = state.w59 & state.w52;
      state.w3 = state.w54 & ~state.w3;
      state.w3 = state.w0 ^ state.w3;
      state.w28 = state.w3 ^ state.w28;
      state.w3 = state.w40 | state.w28;
      state.w23 = state.w38 ^ state.w23;
      state.w60 = state.w23 ^ state.w60;
      state.w61 = state.w61 & state.w60;
      state.w61 = state.w62 ^ state.w61;
      state.w63 = state.w63 & state.w60;
      state.w63 = state.w64 ^ state.w63;
      state.w63 = state.w63 & ~state.w65;
      state.w63 = state.w61 ^ state.w63;
      state.w61 = state.w60 & ~state.w66;
      state.w61 = state.w67 ^ state.w61;
      state.w61 = state.w61 | state.w65;
      state.w67 = state.w60 & ~state.w68;
      state.w67 = state.w69 ^ state.w67;
      state.w67 = state.w67 | state.w65;
      state.w70 = state.w60 & ~state.w70;
      state.w70 = state.w68 ^ state.w70;
      state.w70 = state.w65 & state.w70;
      state.w71 = state.w71 & state.w60;
      state.w71 = state.w72 ^ state.w71;
      state.w62 = state.w60 | state.w62;
      state.w62 = state.w66 ^ state.w62;
      state.w61 = state.w62 ^ state.w61;
      state.w70 = state.w62 ^ state.w70;
      state.w73 = state.w73 ^ state.w60;
      state.w67 = state.w73 ^ state.w67;
      state.w74 = state.w60 & state.w74;
      state.w74 = state.w64 ^ state.w74;
      state.w74 = state.w74 | state.w65;
      state.w74 = state.w71 ^ state.w74;
      state.w71 = state.w69 & ~state.w60;
      state.w71 = state.w65 | state.w71;
      state.w64 = state.w60 & ~state.w64;
      state.w64 = state.w75 ^ state.w64;
      state.w71 = state.w64 ^ state.w71;
      state.w64 = state.w60 & ~state.w76;
      state.w64 = state.w77 ^ state.w64;
      state.w64 = state.w64 & ~state.w65;
      state.w69 = state.w69 ^ state.w60;
      state.w64 = state.w69 ^ state.w64;
      state.w78 = state.w60 & ~state.w78;
      state.w78 = state.w79 ^ state.w78;
      state.w78 = state.w65 | state.w78;
      state.w80 = state.w60 & state.w80;
      state.w80 = state.w81 ^ state.w80;
      state.w78 = state.w80 ^ state.w78;
      state.w80 = state.w35 & ~state.w27;
      state.w81 = state.w35 & ~state.w27;
      state.w81 = state.w24 ^ state.w81;
      state.w81 = state.w81 & ~state.w34;
      state.w79 = state.w32 | state.w27;
      state.w69 = state.w35 & ~state.w79;
      state.w77 = state.w35 & ~state.w79;
      state.w77 = state.w24 ^ state.w77;
      state.w24 = state.w35 & ~state.w79;
      state.w24 = state.w79 ^ state.w24;
      state.w79 = state.w32 & state.w27;
      state.w75 = state.w27 & ~state.w32;
      state.w81 = state.w75 ^ state.w81;
      state.w81 = state.w37 | state.w81;
      state.w81 = state.w33 ^ state.w81;
      state.w33 = state.w35 & ~state.w75;
      state.w33 = state.w75 ^ state.w33;
      state.w33 = state.w34 & ~state.w33;
      state.w33 = state.w9 ^ state.w33;
      state.w33 = state.w37 | state.w33;
      state.w9 = state.w27 & ~state.w75;
      state.w73 = state.w34 | state.w9;
      state.w82 = state.w9 ^ state.w82;
      state.w6 = state.w82 ^ state.w6;
      state.w82 = state.w35 & state.w75;
      state.w82 = state.w75 ^ state.w82;
      state.w62 = state.w82 & state.w34;
      state.w62 = state.w9 ^ state.w62;
      state.w62 = state.w37 | state.w62;
      state.w2 = state.w82 ^ state.w2;
      state.w2 = state.w37 | state.w2;
      state.w9 = state.w34 | state.w82;
      state.w9 = state.w12 ^ state.w9;
      state.w62 = state.w9 ^ state.w62;
      state.w73 = state.w82 ^ state.w73;
      state.w73 = state.w73 & ~state.w37;
      state.w82 = state.w32 ^ state.w27;
      state.w14 = state.w82 ^ state.w14;
      state.w14 = state.w14 & ~state.w34;
      state.w14 = state.w24 ^ state.w14;
      state.w73 = state.w14 ^ state.w73;
      state.w73 = state.w83 & ~state.w73;
      state.w73 = state.w62 ^ state.w73;
      state.w84 = state.w73 ^ state.w84;
      // Builds w73 = w85 | (w1 & w84 & ~w54). Where w85 is 1 the result is 1 regardless. Otherwise
      // a bit is set only where w1 and w84 are 1 and w54 is 0.
      state.w73 = state.w1 & state.w84;
      state.w73 = state.w73 & ~state.w54;
      state.w73 = state.w85 | state.w73;
      state.w62 = state.w86 ^ state.w84;
      state.w14 = state.w1 & state.w62;
      state.w24 = state.w62 ^ state.w1;
      state.w9 = state.w86 & ~state.w84;
      state.w12 = state.w1 & state.w9;
      state.w12 = state.w86 ^ state.w12;
      state.w66 = state.w12 | state.w54;
      state.w66 = state.w86 ^ state.w66;
      state.w66 = state.w85 | state.w66;
      state.w68 = state.w1 & state.w9;
      state.w23 = state.w54 & ~state.w68;
      state.w23 = state.w86 ^ state.w23;
      state.w38 = state.w54 & ~state.w68;
      state.w38 = state.w62 ^ state.w38;
      state.w68 = state.w54 & state.w68;
      state.w68 = state.w1 ^ state.w68;
      state.w68 = state.w68 & ~state.w85;
      state.w68 = state.w38 ^ state.w68;
      state.w38 = state.w1 & ~state.w9;
      state.w38 = state.w84 ^ state.w38;
      state.w0 = state.w1 & ~state.w84;
      state.w0 = state.w84 ^ state.w0;
      state.w15 = state.w0 & ~state.w54;
      state.w15 = state.w1 ^ state.w15;
      state.w15 = state.w85 | state.w15;
      state.w0 = state.w0 & ~state.w54;
      state.w67 = state.w84 & ~state.w67;
      state.w67 = state.w70 ^ state.w67;
      state.w29 = state.w67 ^ state.w29;
      state.w67 = state.w57 ^ state.w29;
      state.w70 = state.w57 & state.w29;
      state.w55 = state.w29 & ~state.w70;
      state.w25 = state.w29 & ~state.w57;
      state.w20 = state.w57 | state.w29;
      state.w22 = state.w20 & ~state.w29;
      state.w51 = state.w57 & ~state.w29;
      state.w74 = state.w84 & ~state.w74;
      state.w74 = state.w61 ^ state.w74;
      state.w91 = state.w74 ^ state.w91;
      state.w74 = state.w84 & state.w86;
      state.w74 = state.w1 & state.w74;
      state.w74 = state.w9 ^ state.w74;
      state.w74 = state.w54 & state.w74;
      state.w61 = state.w86 | state.w84;
      state.w39 = state.w1 & ~state.w61;
      state.w39 = state.w9 ^ state.w39;
      state.w39 = state.w39 & ~state.w54;
      state.w9 = state.w61 ^ state.w1;
      state.w74 = state.w9 ^ state.w74;
      state.w66 = state.w74 ^ state.w66;
      state.w14 = state.w61 ^ state.w14;
      state.w14 = state.w14 | state.w54;
      state.w14 = state.w12 ^ state.w14;
      state.w63 = state.w84 & ~state.w63;
      state.w63 = state.w78 ^ state.w63;
      state.w87 = state.w63 ^ state.w87;
      state.w63 = state.w1 & ~state.w84;
      state.w63 = state.w54 & ~state.w63;
      state.w78 = state.w1 & state.w84;
      state.w78 = state.w62 ^ state.w78;
      state.w78 = state.w78 | state.w54;
      state.w78 = state.w86 ^ state.w78;
      state.w78 = state.w78 & ~state.w85;
      state.w78 = state.w14 ^ state.w78;
      state.w78 = state.w65 & ~state.w78;
      state.w78 = state.w66 ^ state.w78;
      state.w88 = state.w78 ^ state.w88;
      state.w64 = state.w84 & ~state.w64;
      state.w64 = state.w71 ^ state.w64;
      state.w89 = state.w64 ^ state.w89;
      state.w64 = state.w84 & ~state.w86;
      state.w71 = state.w84 & ~state.w64;
      state.w71 = state.w54 & ~state.w71;
      state.w71 = state.w85 | state.w71;
      state.w71 = state.w23 ^ state.w71;
      state.w71 = state.w65 & ~state.w71;
      state.w0 = state.w64 ^ state.w0;
      state.w0 = state.w85 | state.w0;
      state.w0 = state.w39 ^ state.w0;
      state.w0 = state.w65 & state.w0;
      state.w0 = state.w68 ^ state.w0;
      state.w90 = state.w0 ^ state.w90;
      state.w0 = state.w90 & state.w52;
      state.w68 = state.w59 & state.w0;
      state.w68 = state.w90 ^ state.w68;
      state.w68 = state.w91 & ~state.w68;
      state.w39 = state.w59 & state.w0;
      state.w23 = state.w59 & ~state.w90;
      state.w23 = state.w52 ^ state.w23;
      state.w23 = state.w23 | state.w91;
      state.w78 = state.w90 & state.w57;
      state.w66 = state.w57 & ~state.w78;
      state.w21 = state.w90 ^ state.w21;
      state.w14 = state.w59 & ~state.w90;
      state.w62 = state.w90 & ~state.w57;
      state.w74 = state.w52 ^ state.w90;
      state.w9 = state.w59 & ~state.w74;
      state.w9 = state.w52 ^ state.w9;
      state.w9 = state.w91 & state.w9;
      state.w9 = state.w90 ^ state.w9;
      state.w26 = state.w59 & ~state.w74;
      state.w26 = state.w0 ^ state.w26;
      state.w26 = state.w26 & ~state.w91;
      state.w10 = state.w59 & state.w74;
      state.w19 = state.w59 & state.w74;
      state.w58 = state.w74 ^ state.w58;
      state.w58 = state.w58 & ~state.w91;
      state.w30 = state.w59 & ~state.w74;
      state.w92 = state.w90 & state.w89;
      state.w93 = state.w52 | state.w90;
      state.w14 = state.w93 ^ state.w14;
      state.w94 = state.w14 | state.w91;
      state.w94 = state.w19 ^ state.w94;
      state.w68 = state.w14 ^ state.w68;
      state.w93 = state.w59 & ~state.w93;
      state.w93 = state.w0 ^ state.w93;
      state.w58 = state.w93 ^ state.w58;
      state.w93 = state.w91 & state.w93;
      state.w0 = state.w57 & ~state.w90;
      state.w14 = state.w52 & ~state.w90;
      state.w10 = state.w14 ^ state.w10;
      state.w23 = state.w10 ^ state.w23;
      state.w10 = state.w14 | state.w91;
      state.w95 = state.w59 & ~state.w14;
      state.w13 = state.w14 ^ state.w13;
      state.w96 = state.w13 & ~state.w91;
      state.w96 = state.w21 ^ state.w96;
      state.w13 = state.w13 & ~state.w91;
      state.w13 = state.w52 ^ state.w13;
      state.w14 = state.w14 | state.w90;
      state.w97 = state.w59 & state.w14;
      state.w97 = state.w97 & ~state.w91;
      state.w30 = state.w14 ^ state.w30;
      state.w30 = state.w91 & state.w30;
      state.w30 = state.w19 ^ state.w30;
      state.w19 = state.w59 & state.w14;
      state.w19 = state.w14 ^ state.w19;
      state.w19 = state.w19 & ~state.w91;
      state.w19 = state.w21 ^ state.w19;
      state.w21 = state.w90 | state.w57;
      state.w14 = state.w21 & ~state.w57;
      state.w98 = state.w89 | state.w14;
      state.w99 = state.w90 & ~state.w52;
      state.w39 = state.w99 ^ state.w39;
      state.w93 = state.w39 ^ state.w93;
      state.w39 = state.w39 & ~state.w91;
      state.w39 = state.w90 ^ state.w39;
      state.w95 = state.w99 ^ state.w95;
      state.w10 = state.w95 ^ state.w10;
      state.w95 = state.w59 & state.w99;
      state.w95 = state.w74 ^ state.w95;
      state.w97 = state.w95 ^ state.w97;
      state.w17 = state.w99 ^ state.w17;
      state.w95 = state.w17 & ~state.w91;
      state.w95 = state.w99 ^ state.w95;
      state.w17 = state.w17 & ~state.w91;
      state.w17 = state.w59 ^ state.w17;
      state.w99 = state.w90 ^ state.w57;
      state.w74 = state.w1 & state.w64;
      state.w63 = state.w74 ^ state.w63;
      state.w63 = state.w63 & ~state.w85;
      state.w74 = state.w54 & ~state.w64;
      state.w74 = state.w24 ^ state.w74;
      state.w63 = state.w74 ^ state.w63;
      state.w71 = state.w63 ^ state.w71;
      state.w71 = state.w71 ^ state.w35;
      state.w64 = state.w1 & ~state.w64;
      state.w64 = state.w61 ^ state.w64;
      state.w61 = state.w54 & ~state.w64;
      state.w61 = state.w38 ^ state.w61;
      state.w15 = state.w61 ^ state.w15;
      state.w15 = state.w65 & ~state.w15;
      state.w64 = state.w54 & state.w64;
      state.w64 = state.w12 ^ state.w64;
      state.w73 = state.w64 ^ state.w73;
      state.w15 = state.w73 ^ state.w15;
      state.w100 = state.w15 ^ state.w100;
      state.w15 = state.w57 & state.w100;
      state.w73 = state.w57 & state.w100;
      state.w22 = state.w100 & ~state.w22;
      state.w69 = state.w82 ^ state.w69;
      state.w11 = state.w69 ^ state.w11;
      state.w80 = state.w82 ^ state.w80;
      state.w16 = state.w80 ^ state.w16;
      state.w33 = state.w16 ^ state.w33;
      state.w16 = state.w35 & ~state.w82;
      state.w16 = state.w32 ^ state.w16;
      state.w16 = state.w16 & ~state.w37;
      state.w16 = state.w77 ^ state.w16;
      state.w16 = state.w83 & ~state.w16;
      state.w16 = state.w33 ^ state.w16;
      state.w101 = state.w16 ^ state.w101;
      state.w16 = state.w7 | state.w101;
      state.w16 = state.w16 & ~state.w7;
      state.w33 = state.w102 | state.w16;
      state.w33 = state.w7 ^ state.w33;
      state.w77 = state.w102 | state.w16;
      state.w32 = state.w102 | state.w16;
      state.w80 = state.w102 | state.w16;
      state.w69 = state.w7 & ~state.w101;
      state.w69 = state.w69 & ~state.w102;
      state.w69 = state.w16 ^ state.w69;
      state.w69 = state.w103 & ~state.w69;
      state.w16 = state.w101 & state.w7;
      state.w64 = state.w7 & ~state.w16;
      state.w12 = state.w102 | state.w64;
      state.w12 = state.w16 ^ state.w12;
      state.w16 = state.w101 & ~state.w7;
      state.w77 = state.w16 ^ state.w77;
      state.w77 = state.w103 & ~state.w77;
      state.w61 = state.w16 & ~state.w102;
      state.w61 = state.w103 & ~state.w61;
      state.w16 = state.w16 & ~state.w102;
      state.w16 = state.w64 ^ state.w16;
      state.w77 = state.w16 ^ state.w77;
      state.w61 = state.w16 ^ state.w61;
      state.w16 = state.w103 & state.w101;
      state.w64 = state.w101 ^ state.w7;
      state.w32 = state.w64 ^ state.w32;
      state.w16 = state.w32 ^ state.w16;
      state.w32 = state.w103 & state.w64;
      state.w32 = state.w33 ^ state.w32;
      state.w32 = state.w32 & state.w104;
      state.w33 = state.w102 | state.w64;
      state.w33 = state.w101 ^ state.w33;
      state.w69 = state.w33 ^ state.w69;
      state.w32 = state.w69 ^ state.w32;
      state.w69 = state.w5 & ~state.w32;
      state.w32 = state.w32 & ~state.w5;
      state.w33 = state.w102 | state.w64;
      state.w33 = state.w7 ^ state.w33;
      state.w38 = state.w103 & ~state.w33;
      state.w38 = state.w80 ^ state.w38;
      state.w38 = state.w104 & state.w38;
      state.w38 = state.w77 ^ state.w38;
      state.w69 = state.w38 ^ state.w69;
      state.w105 = state.w69 ^ state.w105;
      state.w95 = state.w105 & state.w95;
      state.w95 = state.w39 ^ state.w95;
      state.w68 = state.w105 & state.w68;
      state.w68 = state.w10 ^ state.w68;
      state.w96 = state.w105 & ~state.w96;
      state.w96 = state.w19 ^ state.w96;
      state.w13 = state.w105 & ~state.w13;
      state.w13 = state.w97 ^ state.w13;
      state.w26 = state.w105 & ~state.w26;
      state.w26 = state.w58 ^ state.w26;
      state.w94 = state.w105 & state.w94;
      state.w94 = state.w30 ^ state.w94;
      state.w93 = state.w105 & ~state.w93;
      state.w93 = state.w23 ^ state.w93;
      state.w17 = state.w105 & state.w17;
      state.w17 = state.w9 ^ state.w17;
      state.w32 = state.w38 ^ state.w32;
      state.w106 = state.w32 ^ state.w106;
      state.w33 = state.w103 & ~state.w33;
      state.w33 = state.w7 ^ state.w33;
      state.w33 = state.w104 & ~state.w33;
      state.w33 = state.w16 ^ state.w33;
      state.w64 = state.w103 & state.w64;
      state.w64 = state.w12 ^ state.w64;
      state.w64 = state.w104 & state.w64;
      state.w64 = state.w61 ^ state.w64;
      state.w61 = state.w5 & ~state.w64;
      state.w61 = state.w33 ^ state.w61;
      state.w107 = state.w61 ^ state.w107;
      state.w61 = state.w107 & ~state.w46;
      state.w61 = state.w46 ^ state.w61;
      state.w12 = state.w107 & state.w46;
      state.w16 = state.w107 & state.w46;
      state.w16 = state.w46 ^ state.w16;
      state.w32 = state.w16 & ~state.w88;
      state.w32 = state.w12 ^ state.w32;
      state.w16 = state.w16 & ~state.w88;
      state.w12 = state.w107 & ~state.w46;
      state.w64 = state.w64 & ~state.w5;
      state.w64 = state.w33 ^ state.w64;
      state.w64 = state.w64 ^ state.w83;
      state.w33 = state.w64 & ~state.w53;
      state.w38 = state.w33 | state.w53;
      state.w9 = state.w64 | state.w53;
      state.w23 = state.w87 | state.w9;
      state.w30 = state.w87 | state.w9;
      state.w58 = state.w64 ^ state.w53;
      state.w97 = state.w53 & state.w64;
      state.w19 = state.w53 & ~state.w64;
      state.w30 = state.w19 ^ state.w30;
      state.w10 = state.w53 & ~state.w19;
      state.w39 = state.w35 & state.w82;
      state.w39 = state.w79 ^ state.w39;
      state.w108 = state.w39 ^ state.w108;
      state.w108 = state.w108 & ~state.w37;
      state.w108 = state.w11 ^ state.w108;
      state.w108 = state.w83 & state.w108;
      state.w108 = state.w81 ^ state.w108;
      state.w109 = state.w108 ^ state.w109;
      state.w108 = state.w110 ^ state.w109;
      state.w81 = state.w102 | state.w109;
      state.w11 = state.w109 & ~state.w111;
      state.w11 = state.w112 ^ state.w11;
      state.w11 = state.w113 | state.w11;
      state.w39 = state.w114 & ~state.w109;
      state.w39 = state.w115 ^ state.w39;
      state.w39 = state.w113 | state.w39;
      state.w116 = state.w109 & ~state.w116;
      state.w116 = state.w117 ^ state.w116;
      state.w11 = state.w116 ^ state.w11;
      state.w116 = state.w109 & state.w118;
      state.w116 = state.w119 ^ state.w116;
      state.w116 = state.w113 | state.w116;
      state.w116 = state.w108 ^ state.w116;
      state.w112 = state.w109 & ~state.w112;
      state.w112 = state.w111 ^ state.w112;
      state.w112 = state.w113 | state.w112;
      state.w111 = state.w109 & state.w114;
      state.w111 = state.w114 ^ state.w111;
      state.w108 = state.w111 & ~state.w113;
      state.w108 = state.w111 ^ state.w108;
      state.w108 = state.w108 | state.w47;
      state.w111 = state.w109 & ~state.w42;
      state.w119 = state.w41 & state.w111;
      state.w117 = state.w111 ^ state.w41;
      state.w117 = state.w117 & state.w102;
      state.w117 = state.w117 & ~state.w115;
      state.w79 = state.w111 & state.w102;
      state.w120 = state.w109 & ~state.w120;
      state.w120 = state.w121 ^ state.w120;
      state.w122 = state.w120 ^ state.w122;
      state.w108 = state.w122 ^ state.w108;
      state.w123 = state.w108 ^ state.w123;
      state.w108 = state.w46 ^ state.w123;
      state.w122 = state.w108 ^ state.w107;
      state.w122 = state.w122 | state.w88;
      state.w120 = state.w107 & ~state.w108;
      state.w121 = state.w107 & ~state.w108;
      state.w121 = state.w108 ^ state.w121;
      state.w121 = state.w121 | state.w88;
      state.w69 = state.w123 & ~state.w46;
      state.w12 = state.w69 ^ state.w12;
      state.w12 = state.w88 & state.w12;
      state.w12 = state.w61 ^ state.w12;
      state.w77 = state.w123 & ~state.w69;
      state.w77 = state.w107 & ~state.w77;
      state.w77 = state.w69 ^ state.w77;
      state.w77 = state.w77 | state.w88;
      state.w80 = state.w107 & state.w69;
      state.w80 = state.w80 & ~state.w88;
      state.w63 = state.w69 & ~state.w88;
      state.w63 = state.w107 ^ state.w63;
      state.w74 = state.w69 ^ state.w107;
      state.w24 = state.w74 | state.w88;
      state.w24 = state.w61 ^ state.w24;
      state.w61 = state.w107 & ~state.w69;
      state.w61 = state.w108 ^ state.w61;
      state.w108 = state.w61 | state.w88;
      state.w61 = state.w61 ^ state.w88;
      state.w124 = state.w46 & ~state.w123;
      state.w120 = state.w124 ^ state.w120;
      state.w16 = state.w120 ^ state.w16;
      state.w120 = state.w123 | state.w124;
      state.w125 = state.w107 & state.w120;
      state.w125 = state.w124 ^ state.w125;
      state.w126 = state.w88 & state.w120;
      state.w126 = state.w74 ^ state.w126;
      state.w74 = state.w107 & state.w120;
      state.w74 = state.w69 ^ state.w74;
      state.w74 = state.w74 ^ state.w88;
      state.w127 = state.w107 & state.w120;
      state.w127 = state.w123 ^ state.w127;
      state.w127 = state.w127 | state.w88;
      state.w124 = state.w107 & state.w124;
      state.w124 = state.w69 ^ state.w124;
      state.w127 = state.w124 ^ state.w127;
      state.w124 = state.w107 & state.w123;
      state.w77 = state.w124 ^ state.w77;
      state.w124 = state.w107 & state.w123;
      state.w69 = state.w46 & state.w123;
      state.w124 = state.w69 ^ state.w124;
      state.w121 = state.w124 ^ state.w121;
      state.w69 = state.w69 ^ state.w107;
      state.w108 = state.w69 ^ state.w108;
      state.w69 = state.w123 | state.w46;
      state.w69 = state.w107 & ~state.w69;
      state.w69 = state.w120 ^ state.w69;
      state.w69 = state.w69 & ~state.w88;
      state.w69 = state.w125 ^ state.w69;
      state.w128 = state.w109 & ~state.w128;
      state.w128 = state.w129 ^ state.w128;
      state.w128 = state.w128 & ~state.w113;
      state.w129 = state.w42 ^ state.w109;
      state.w79 = state.w129 ^ state.w79;
      state.w79 = state.w115 | state.w79;
      state.w125 = state.w41 & state.w109;
      state.w120 = state.w42 & state.w109;
      state.w125 = state.w120 ^ state.w125;
      state.w125 = state.w102 | state.w125;
      state.w124 = state.w41 & ~state.w120;
      state.w124 = state.w120 ^ state.w124;
      state.w124 = state.w124 & ~state.w115;
      state.w130 = state.w41 & ~state.w120;
      state.w130 = state.w111 ^ state.w130;
      state.w130 = state.w130 & ~state.w102;
      state.w131 = state.w41 & ~state.w120;
      state.w131 = state.w109 ^ state.w131;
      state.w130 = state.w131 ^ state.w130;
      state.w117 = state.w130 ^ state.w117;
      state.w117 = state.w103 | state.w117;
      state.w130 = state.w41 & state.w120;
      state.w130 = state.w111 ^ state.w130;
      state.w130 = state.w130 & ~state.w102;
      state.w131 = state.w109 & ~state.w120;
      state.w131 = state.w41 & ~state.w131;
      state.w132 = state.w41 & state.w120;
      state.w132 = state.w102 | state.w132;
      state.w132 = state.w129 ^ state.w132;
      state.w124 = state.w132 ^ state.w124;
      state.w117 = state.w124 ^ state.w117;
      state.w133 = state.w117 ^ state.w133;
      state.w38 = state.w133 & state.w38;
      state.w38 = state.w19 ^ state.w38;
      state.w38 = state.w87 | state.w38;
      state.w117 = state.w133 & ~state.w19;
      state.w117 = state.w19 ^ state.w117;
      state.w124 = state.w87 | state.w117;
      state.w132 = state.w133 & ~state.w19;
      state.w129 = state.w133 & state.w19;
      state.w129 = state.w53 ^ state.w129;
      state.w77 = state.w133 & state.w77;
      state.w77 = state.w108 ^ state.w77;
      state.w108 = state.w133 & state.w64;
      state.w108 = state.w58 ^ state.w108;
      state.w134 = state.w87 | state.w108;
      state.w135 = state.w87 | state.w108;
      state.w136 = state.w133 & state.w58;
      state.w23 = state.w136 ^ state.w23;
      state.w136 = state.w133 & state.w33;
      state.w137 = state.w133 & state.w64;
      state.w137 = state.w137 & ~state.w87;
      state.w137 = state.w129 ^ state.w137;
      state.w122 = state.w133 & ~state.w122;
      state.w122 = state.w63 ^ state.w122;
      state.w122 = state.w56 & state.w122;
      state.w33 = state.w33 ^ state.w133;
      state.w33 = state.w87 | state.w33;
      state.w33 = state.w117 ^ state.w33;
      state.w117 = state.w133 & state.w19;
      state.w117 = state.w19 ^ state.w117;
      state.w117 = state.w117 & ~state.w87;
      state.w63 = state.w87 & ~state.w133;
      state.w19 = state.w133 & state.w19;
      state.w19 = state.w64 ^ state.w19;
      state.w19 = state.w87 | state.w19;
      state.w129 = state.w133 & ~state.w64;
      state.w129 = state.w53 ^ state.w129;
      state.w138 = state.w129 & state.w87;
      state.w138 = state.w108 ^ state.w138;
      state.w135 = state.w129 ^ state.w135;
      state.w97 = state.w133 & state.w97;
      state.w97 = state.w9 ^ state.w97;
      state.w134 = state.w97 ^ state.w134;
      state.w97 = state.w133 & ~state.w53;
      state.w97 = state.w64 ^ state.w97;
      state.w19 = state.w97 ^ state.w19;
      state.w127 = state.w133 & ~state.w127;
      state.w127 = state.w69 ^ state.w127;
      state.w97 = state.w133 & ~state.w64;
      state.w97 = state.w9 ^ state.w97;
      state.w80 = state.w133 & ~state.w80;
      state.w80 = state.w61 ^ state.w80;
      state.w122 = state.w80 ^ state.w122;
      state.w118 = state.w122 ^ state.w118;
      state.w122 = state.w133 & ~state.w58;
      state.w122 = state.w10 ^ state.w122;
      state.w122 = state.w87 | state.w122;
      state.w122 = state.w97 ^ state.w122;
      state.w97 = state.w133 & state.w64;
      state.w97 = state.w64 ^ state.w97;
      state.w124 = state.w97 ^ state.w124;
      state.w74 = state.w74 | state.w133;
      state.w74 = state.w69 ^ state.w74;
      state.w121 = state.w133 & ~state.w121;
      state.w121 = state.w12 ^ state.w121;
      state.w121 = state.w121 & state.w56;
      state.w121 = state.w77 ^ state.w121;
      state.w85 = state.w121 ^ state.w85;
      state.w16 = state.w133 & state.w16;
      state.w16 = state.w32 ^ state.w16;
      state.w16 = state.w56 & ~state.w16;
      state.w16 = state.w127 ^ state.w16;
      state.w16 = state.w16 ^ state.w139;
      state.w127 = ~state.w16;
      state.w24 = state.w133 & ~state.w24;
      state.w24 = state.w126 ^ state.w24;
      state.w24 = state.w56 & ~state.w24;
      state.w24 = state.w74 ^ state.w24;
      state.w24 = state.w24 ^ state.w102;
      state.w74 = ~state.w24;
      state.w58 = state.w58 ^ state.w133;
      state.w38 = state.w58 ^ state.w38;
      state.w140 = state.w109 & state.w140;
      state.w140 = state.w115 ^ state.w140;
      state.w112 = state.w140 ^ state.w112;
      state.w112 = state.w47 | state.w112;
      state.w140 = state.w41 & state.w109;
      state.w140 = state.w109 ^ state.w140;
      state.w140 = state.w140 & ~state.w102;
      state.w140 = state.w42 ^ state.w140;
      state.w140 = state.w115 | state.w140;
      state.w58 = state.w41 & ~state.w109;
      state.w58 = state.w58 & ~state.w102;
      state.w110 = state.w109 & ~state.w110;
      state.w110 = state.w141 ^ state.w110;
      state.w39 = state.w110 ^ state.w39;
      state.w112 = state.w39 ^ state.w112;
      state.w37 = state.w112 ^ state.w37;
      state.w112 = state.w37 & ~state.w71;
      state.w39 = state.w37 & ~state.w71;
      state.w142 = state.w109 & ~state.w142;
      state.w142 = state.w114 ^ state.w142;
      state.w142 = state.w142 & ~state.w113;
      state.w143 = state.w109 & ~state.w143;
      state.w143 = state.w144 ^ state.w143;
      state.w128 = state.w143 ^ state.w128;
      state.w128 = state.w128 & ~state.w47;
      state.w128 = state.w11 ^ state.w128;
      state.w145 = state.w128 ^ state.w145;
      state.w13 = state.w145 & ~state.w13;
      state.w13 = state.w93 ^ state.w13;
      state.w5 = state.w13 ^ state.w5;
      state.w13 = ~state.w5;
      state.w17 = state.w145 & state.w17;
      state.w17 = state.w26 ^ state.w17;
      state.w17 = state.w17 ^ state.w115;
      state.w26 = ~state.w17;
      state.w95 = state.w145 & ~state.w95;
      state.w95 = state.w94 ^ state.w95;
      state.w146 = state.w95 ^ state.w146;
      state.w95 = ~state.w146;
      state.w96 = state.w145 & state.w96;
      state.w96 = state.w68 ^ state.w96;
      state.w86 = state.w96 ^ state.w86;
      state.w96 = state.w109 ^ state.w41;
      state.w125 = state.w96 ^ state.w125;
      state.w96 = state.w42 | state.w109;
      state.w68 = state.w41 & ~state.w96;
      state.w68 = state.w120 ^ state.w68;
      state.w120 = state.w41 & state.w96;
      state.w120 = state.w96 ^ state.w120;
      state.w120 = state.w102 | state.w120;
      state.w120 = state.w68 ^ state.w120;
      state.w119 = state.w96 ^ state.w119;
      state.w119 = state.w119 & ~state.w115;
      state.w119 = state.w120 ^ state.w119;
      state.w120 = state.w41 & ~state.w96;
      state.w120 = state.w42 ^ state.w120;
      state.w120 = state.w120 & ~state.w102;
      state.w120 = state.w18 ^ state.w120;
      state.w79 = state.w120 ^ state.w79;
      state.w120 = state.w41 & ~state.w96;
      state.w120 = state.w111 ^ state.w120;
      state.w120 = state.w120 & state.w102;
      state.w120 = state.w42 ^ state.w120;
      state.w140 = state.w120 ^ state.w140;
      state.w140 = state.w140 | state.w103;
      state.w140 = state.w119 ^ state.w140;
      state.w27 = state.w140 ^ state.w27;
      state.w140 = state.w27 & ~state.w40;
      state.w119 = state.w27 & ~state.w71;
      state.w120 = state.w27 & ~state.w119;
      state.w120 = state.w37 & ~state.w120;
      state.w39 = state.w119 ^ state.w39;
      state.w111 = state.w119 ^ state.w37;
      state.w18 = state.w37 & state.w119;
      state.w68 = state.w37 & state.w119;
      state.w94 = state.w27 & ~state.w40;
      state.w94 = state.w28 ^ state.w94;
      state.w93 = state.w27 & ~state.w28;
      state.w128 = state.w27 ^ state.w28;
      state.w11 = state.w40 | state.w128;
      state.w143 = state.w128 & ~state.w40;
      state.w144 = state.w40 | state.w128;
      state.w114 = state.w128 & ~state.w40;
      state.w110 = state.w37 & state.w27;
      state.w126 = state.w37 & ~state.w27;
      state.w32 = state.w40 | state.w27;
      state.w32 = state.w128 ^ state.w32;
      state.w128 = state.w28 | state.w27;
      state.w121 = state.w40 | state.w128;
      state.w128 = state.w128 & ~state.w28;
      state.w77 = state.w40 | state.w128;
      state.w121 = state.w128 ^ state.w121;
      state.w128 = state.w37 & state.w27;
      state.w12 = state.w37 & ~state.w27;
      state.w69 = state.w71 | state.w27;
      state.w97 = state.w69 ^ state.w37;
      state.w10 = state.w37 & ~state.w69;
      state.w10 = state.w71 ^ state.w10;
      state.w80 = state.w37 & ~state.w69;
      state.w112 = state.w69 ^ state.w112;
      state.w112 = state.w64 & ~state.w112;
      state.w69 = state.w37 & ~state.w27;
      state.w69 = state.w119 ^ state.w69;
      state.w61 = state.w27 & state.w28;
      state.w9 = state.w28 & ~state.w61;
      state.w11 = state.w9 ^ state.w11;
      state.w114 = state.w9 ^ state.w114;
      state.w129 = state.w40 | state.w9;
      state.w129 = state.w9 ^ state.w129;
      state.w3 = state.w61 ^ state.w3;
      state.w61 = state.w71 & ~state.w27;
      state.w9 = state.w37 & ~state.w61;
      state.w120 = state.w61 ^ state.w120;
      state.w128 = state.w61 ^ state.w128;
      state.w68 = state.w61 ^ state.w68;
      state.w108 = state.w61 | state.w27;
      state.w18 = state.w108 ^ state.w18;
      state.w9 = state.w108 ^ state.w9;
      state.w9 = state.w64 & state.w9;
      state.w108 = state.w37 & ~state.w61;
      state.w108 = state.w61 ^ state.w108;
      state.w147 = state.w37 & state.w61;
      state.w147 = state.w119 ^ state.w147;
      state.w12 = state.w61 ^ state.w12;
      state.w148 = state.w61 ^ state.w37;
      state.w149 = state.w37 & state.w27;
      state.w149 = state.w71 ^ state.w149;
      state.w150 = state.w71 ^ state.w27;
      state.w151 = state.w37 & state.w150;
      state.w151 = state.w71 ^ state.w151;
      state.w152 = state.w150 ^ state.w37;
      state.w126 = state.w150 ^ state.w126;
      state.w150 = state.w28 & ~state.w27;
      state.w140 = state.w150 ^ state.w140;
      state.w153 = state.w27 ^ state.w40;
      state.w96 = state.w96 & ~state.w109;
      state.w102 = state.w102 | state.w96;
      state.w102 = state.w131 ^ state.w102;
      state.w102 = state.w102 & ~state.w115;
      state.w131 = state.w41 & ~state.w109;
      state.w131 = state.w109 ^ state.w131;
      state.w130 = state.w131 ^ state.w130;
      state.w102 = state.w130 ^ state.w102;
      state.w102 = state.w102 & ~state.w103;
      state.w102 = state.w79 ^ state.w102;
      state.w154 = state.w102 ^ state.w154;
      state.w102 = state.w91 & ~state.w154;
      state.w79 = state.w91 ^ state.w154;
      state.w130 = state.w154 | state.w91;
      state.w131 = state.w91 & ~state.w154;
      state.w155 = state.w154 | state.w91;
      state.w156 = state.w91 & ~state.w154;
      state.w157 = state.w91 & ~state.w154;
      state.w157 = state.w91 ^ state.w157;
      state.w157 = state.w157 & state.w123;
      state.w157 = state.w88 & ~state.w157;
      state.w158 = state.w109 & ~state.w158;
      state.w158 = state.w141 ^ state.w158;
      state.w142 = state.w158 ^ state.w142;
      state.w142 = state.w142 | state.w47;
      state.w142 = state.w116 ^ state.w142;
      state.w31 = state.w142 ^ state.w31;
      state.w142 = state.w20 & ~state.w31;
      state.w142 = state.w29 ^ state.w142;
      state.w142 = state.w100 | state.w142;
      state.w116 = state.w51 & ~state.w31;
      state.w116 = state.w51 ^ state.w116;
      state.w158 = state.w116 & ~state.w100;
      state.w93 = state.w93 & state.w31;
      state.w93 = state.w129 ^ state.w93;
      state.w93 = state.w29 & state.w93;
      state.w141 = state.w31 | state.w20;
      state.w141 = state.w57 ^ state.w141;
      state.w141 = state.w100 & ~state.w141;
      state.w143 = state.w31 & ~state.w143;
      state.w143 = state.w121 ^ state.w143;
      state.w121 = state.w25 & ~state.w31;
      state.w159 = state.w31 | state.w29;
      state.w159 = state.w29 ^ state.w159;
      state.w158 = state.w159 ^ state.w158;
      state.w15 = state.w159 ^ state.w15;
      state.w15 = state.w106 & ~state.w15;
      state.w15 = state.w158 ^ state.w15;
      state.w159 = state.w159 & ~state.w100;
      state.w158 = state.w31 | state.w57;
      state.w160 = state.w100 & ~state.w158;
      state.w160 = state.w25 ^ state.w160;
      state.w160 = state.w106 & state.w160;
      state.w161 = state.w100 & ~state.w158;
      state.w161 = state.w121 ^ state.w161;
      state.w160 = state.w161 ^ state.w160;
      state.w158 = state.w100 & ~state.w158;
      state.w158 = state.w29 ^ state.w158;
      state.w158 = state.w106 & ~state.w158;
      state.w55 = state.w31 | state.w55;
      state.w55 = state.w20 ^ state.w55;
      state.w22 = state.w55 ^ state.w22;
      state.w158 = state.w22 ^ state.w158;
      state.w22 = state.w67 ^ state.w31;
      state.w159 = state.w22 ^ state.w159;
      state.w11 = state.w11 & ~state.w31;
      state.w11 = state.w129 ^ state.w11;
      state.w11 = state.w29 & ~state.w11;
      state.w129 = state.w70 & ~state.w31;
      state.w129 = state.w51 ^ state.w129;
      state.w73 = state.w129 ^ state.w73;
      state.w73 = state.w106 & state.w73;
      state.w142 = state.w129 ^ state.w142;
      state.w70 = state.w70 & ~state.w31;
      state.w70 = state.w100 & ~state.w70;
      state.w70 = state.w22 ^ state.w70;
      state.w94 = state.w31 & state.w94;
      state.w94 = state.w153 ^ state.w94;
      state.w153 = state.w100 | state.w31;
      state.w73 = state.w153 ^ state.w73;
      state.w144 = state.w31 | state.w144;
      state.w144 = state.w150 ^ state.w144;
      state.w144 = state.w29 & state.w144;
      state.w144 = state.w94 ^ state.w144;
      state.w150 = state.w31 & state.w150;
      state.w150 = state.w77 ^ state.w150;
      state.w150 = state.w29 & ~state.w150;
      state.w150 = state.w143 ^ state.w150;
      state.w143 = state.w51 & ~state.w31;
      state.w143 = state.w67 ^ state.w143;
      state.w143 = state.w143 & ~state.w100;
      state.w143 = state.w116 ^ state.w143;
      state.w143 = state.w106 & ~state.w143;
      state.w140 = state.w31 & state.w140;
      state.w140 = state.w32 ^ state.w140;
      state.w11 = state.w140 ^ state.w11;
      state.w114 = state.w31 & ~state.w114;
      state.w114 = state.w3 ^ state.w114;
      state.w93 = state.w114 ^ state.w93;
      state.w114 = state.w20 & ~state.w31;
      state.w114 = state.w25 ^ state.w114;
      state.w114 = state.w114 & ~state.w100;
      state.w114 = state.w22 ^ state.w114;
      state.w143 = state.w114 ^ state.w143;
      state.w67 = state.w31 | state.w67;
      state.w67 = state.w20 ^ state.w67;
      state.w141 = state.w67 ^ state.w141;
      state.w141 = state.w106 & ~state.w141;
      state.w141 = state.w159 ^ state.w141;
      state.w159 = state.w57 & ~state.w31;
      state.w159 = state.w57 ^ state.w159;
      state.w159 = state.w159 & ~state.w100;
      state.w159 = state.w31 ^ state.w159;
      state.w159 = state.w106 & state.w159;
      state.w159 = state.w142 ^ state.w159;
      state.w51 = state.w51 & ~state.w31;
      state.w51 = state.w51 & state.w100;
      state.w51 = state.w106 & ~state.w51;
      state.w51 = state.w70 ^ state.w51;
      state.w70 = state.w42 & ~state.w109;
      state.w70 = state.w41 & state.w70;
      state.w81 = state.w70 ^ state.w81;
      state.w81 = state.w115 | state.w81;
      state.w81 = state.w96 ^ state.w81;
      state.w81 = state.w81 & ~state.w103;
      state.w58 = state.w70 ^ state.w58;
      state.w58 = state.w115 | state.w58;
      state.w58 = state.w125 ^ state.w58;
      state.w81 = state.w58 ^ state.w81;
      state.w162 = state.w81 ^ state.w162;
      state.w82 = state.w35 & ~state.w82;
   }
}
