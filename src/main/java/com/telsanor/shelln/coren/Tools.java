/*
 * Picks a random index with probability in proportion to its weight.
 */
package com.telsanor.shelln.coren;

public class Tools {
    public static int getIndByList(int[] c){
        int tals=0;
        for(int i=0;i<c.length;i++){
            tals+=c[i];
        }
        double rval=Math.random();
        // Example: weights {100,10} and a random 0.95 give 104; that is not below 100, so 4
        // remains, which is below 10, giving index 1.
        tals=(int)(tals*rval);
        for(int i=0;i<c.length;i++){
            if(tals<c[i]){
                return i;
            }
            tals-=c[i];
        }
        // Also the result for an empty array or all-zero weights.
        return 0;
    }
}
