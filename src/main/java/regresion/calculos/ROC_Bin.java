/*
 * Computes an empirical ROC curve for binary labels and continuous scores, its area by the
 * trapezoid rule, a standard error from the Hanley–McNeil variance formula, a normal confidence
 * interval and a one-sided p-value. The constructor runs everything once, and the getters return
 * the stored results. compute_ROC sorts the scores in descending order with their original indices
 * and reorders the labels. It turns the labels into positive and negative indicator columns, takes
 * cumulative counts and drops the cumulative rows inside runs of tied scores. It then normalizes
 * to true- and false-positive rates and integrates. EF_erfcInv and EF_erfc supply the normal
 * quantile and the tail probability.
 */
package regresion.calculos;

public class ROC_Bin {

    /**
     * Only the value 1 counts as positive; every other value counts as negative.
     */
    int[] labels;  
    double[] scores;  
    /**
     * Passed to EF_erfcInv, so 0.05 gives a 95% two-sided interval.
     */
    double alpha;  
      
    /**
     * False-positive rate at each kept threshold; y holds the matching true-positive rate.
     */
    double[] x; 
    double[] y; 
     
    double auc;  
    double se;  
    /**
     * [lower, upper] around auc, clipped to [0, 1].
     */
    double[] ci;  
    double pval;

    public ROC_Bin(int[] labels, double[] scores, double alpha) {
        this.labels = labels;
        this.scores = scores;
        this.alpha = alpha;

        compute_ROC();
    }

    private void compute_ROC() {
        int n = labels.length;
        double[][] cost = new double[2][2];
        cost[0][0] = 0; //TP
        cost[0][1] = 0.5; //FN
        cost[1][0] = 0.5; //FP
        cost[1][1] = 0; //TN
                
        //Sort scores
        double[][] scores_sort = Sort_naive_descend(scores);
        //Reordering labels
        int[]labels_sort=new int[n];
        //reordering weights
        int[][] W = new int[n][2];
        for (int i = 0; i < n; i++) {
            labels_sort[i]=labels[new Double(scores_sort[i][1]).intValue()];
            if (labels_sort[i] == 1) {
                W[i][0] = 1;
            } else {                
                W[i][1] = 1;
            }
        }
        
        //add 0 to roc computation
        double[][] Wnan = new double[n + 2][2];
        for (int i = 0; i < n; i++) {
            Wnan[i + 1][0] = W[i][0];
            Wnan[i + 1][1] = W[i][1];
        }
        
        //cumsum
        double[][] Wcum = new double[Wnan.length][2];
        int c1 = 0;
        int c0 = 0;
        for (int i = 0; i < Wnan.length; i++) {
            if (Wnan[i][0] == 1) {
                c1++;
            }
            if (Wnan[i][1] == 1) {
                c0++;
            }
            Wcum[i][0] = c1;
            Wcum[i][1] = c0;
        }
        
        //remove duplicates
        double[]eps=new double[n];
        for (int i = 0; i < n; i++) {
            if (scores_sort[i][0] == 0.0) {
                eps[i] = Math.pow(2, -1074);
            } else if (scores_sort[i][0] == 1.0) {
                eps[i] = Math.pow(2, -52);
            } else {
                eps[i] = Math.pow(2, -53);
            }
        }
        boolean[] idxEq = new boolean[n];
        int cont = 0;
        double e;
        for (int i = 0; i < n-1; i++) {
            if (eps[i] > eps[i + 1]) {
                e = eps[i];
            } else {
                e = eps[i + 1];
            }
            // Scores are descending, so this holds only when score i lies within e of score i+1,
            // which marks a tie. With scores 0.9, 0.7, 0.7, 0.2 only idxEq[1] is set, and cont=1.
            if (scores_sort[i][0] < (scores_sort[i + 1][0] + e)) {
                idxEq[i] = true;
                cont++;
            }
        }

        double[][] Wcum_r = new double[Wcum.length - cont][2];
        // Each score followed by a tie is dropped, so the last score of each tied run is kept.
        double[] scores_sort_r = new double[scores_sort.length - cont];
        cont = 0;
        for (int i = 0; i < idxEq.length; i++) {
            if (idxEq[i] == false) {
                scores_sort_r[cont] = scores_sort[i][0];
                cont++;
            }
        }
        // Cumulative row i+1 belongs to sorted score i because row 0 is the origin, hence the
        // shift by one. Dropping the rows inside a tied run makes the curve cross the whole run as
        // one diagonal step.
        boolean[] idxEq1 = new boolean[Wcum.length];
        for (int i = 0; i < idxEq.length; i++) {
            if (idxEq[i] == true) {
                idxEq1[i + 1] = true;
            }
        }

        cont = 0;
        for (int i = 0; i < idxEq1.length; i++) {
            if (idxEq1[i] == false) {
                Wcum_r[cont][0] = Wcum[i][0];
                Wcum_r[cont][1] = Wcum[i][1];
                cont++;
            }
        }

        //roc computation
        int nr = Wcum_r.length;
        x = new double[nr];
        y = new double[nr];
        for (int i = 0; i < nr; i++) {
                      
            // The denominator reduces to the column total in the last row, so y is the
            // true-positive rate and x the false-positive rate; a class with no members gives 0/0.
            // Example: scores 0.9, 0.7, 0.7, 0.2 with labels 1, 1, 0, 0 keep rows
            // (0,0),(1,0),(2,1),(2,2),(2,2), giving the points (0,0),(0,0.5),(0.5,1),(1,1),(1,1).
            y[i] = Wcum_r[i][0] / (Wcum_r[i][0] + (Wcum_r[Wcum_r.length-1][0] - Wcum_r[i][0]));
            x[i] = Wcum_r[i][1] / (Wcum_r[i][1] + (Wcum_r[Wcum_r.length-1][1] - Wcum_r[i][1]));
        }

        //auc computation
        auc = 0;
        // The last pair is skipped because it joins the two copies of the total row and has zero
        // width. In the example the terms are 0 + 0.75 + 1 = 1.75, halved to auc=0.875. That is
        // the share of positive-negative pairs ranked correctly, with ties counted as half.
        for (int i = 0; i < nr - 2; i++) {
            auc += (x[i + 1] - x[i]) * (y[i + 1] + y[i]);
        }
        auc=0.5*auc;
        
        //std error
        double auc2 = Math.pow(auc, 2);
        // For auc=0.875, Q1=0.778 and Q2=0.817.
        double Q1 = auc / (2 - auc);
        double Q2 = (2 * auc2) / (1 + auc);
        double lu;
        double lh;
        lu = 0;
        lh = 0;
        for (int i = 0; i < n; i++) {
            if (labels[ i] == 1) {
                lu++;
            } else {
                lh++;
            }
        }
        // lu counts label 1 and lh counts all other labels. If either is zero, this divides by
        // zero.
        double V = ((auc * (1 - auc)) + ((lu-1) * (Q1 - auc2)) + ((lh-1) * (Q2 - auc2))) / (lu * lh);
        // With auc=0.875 and two members in each class, V=(0.1094+0.0122+0.0510)/4=0.0431, so
        // se=0.208. A negative V from rounding is clamped so that the square root stays defined.
        if (V < 0) {
            V = 0;
        }
        se = Math.sqrt(V);

        //interval
        //0 calculo con el alpha introducido
        double tmp = Math.sqrt(2) * (this.EF_erfcInv(alpha)) * se; //el valor final para calcular viene determinado por la suma resta tmp a AUC
        // sqrt(2)*erfcInv(alpha) is the standard normal quantile for 1-alpha/2, about 1.96 for
        // alpha=0.05. In the example tmp=0.407, and ci is [0.468, 1] after clipping.
        ci = new double[2];
        ci[0] = auc - tmp;
        ci[1] = auc + tmp;
        if (ci[0] < 0) {
            ci[0] = 0;
        }
        if (ci[1] > 1) {
            ci[1] = 1;
        }

        //pvalue (test Mann Whitney)
        double sauc = (auc - 0.5) / se;
        // 0.5*erfc(-z/sqrt(2)) is the standard normal CDF at z, so pval is the upper-tail
        // probability for auc above 0.5. The example gives z=1.81 and pval of about 0.036. A zero
        // se makes z infinite or NaN.
        pval = 1 - (0.5*this.EF_erfc(-sauc / Math.sqrt(2)));

    }

    /**
     * Selection sort in O(n²): each pass takes the largest unseen value, and the strict > keeps
     * the lowest index first among equal values. The pos==-1 test makes the first unseen value the
     * starting candidate, so negative scores are ranked correctly even though max starts at 0.
     */
    private double[][] Sort_naive_descend(double[] list) {

        int n = list.length;
        double[][] sort = new double[n][2];
        boolean[] issee = new boolean[n];
        for (int i = 0; i < n; i++) {
            double max = 0;
            int pos = -1;
            for (int j = 0; j < n; j++) {
                if (issee[j] == false && (pos == -1 || list[j] > max)) {
                    max = list[j];
                    pos = j;
                }
            }
            sort[i][0] = max;
            sort[i][1] = pos;
            issee[pos] = true;
        }

        return sort;
    }
    
    /**
     * Complementary error function with output in [0, 2]. For x<0 it uses erfc(x)=1+erf(|x|), with
     * erf taken from a 16th-power rational approximation. For x>=0 it uses an exponential times a
     * polynomial in yy=1/(1+x/2). Arguments beyond 10 in size return the limits 2 and 0 directly.
     */
    private double EF_erfc(double x) {
        double erfc;
        if (x<0){
            double xx=Math.abs(x);
            double tmp;
            if (xx>10) 
                tmp=1;
            else
                tmp=1-(1/(Math.pow(1+xx*(0.0705230784+xx*(0.0422820123+xx*(0.0092705272+xx*(0.0001520143+xx*(0.0002765672+xx*0.0000430638))))),16)));
            erfc=tmp+1;
        }
        else {
            if (x>10) 
                erfc=0;
            else {
                double yy=1/(1+(0.5*x));
                erfc=yy*(Math.exp((-x*x)-1.26551223+yy*(1.00002368+yy*(0.37409196+yy*(0.09678418+yy*(-0.18628806+yy*(0.27886807+yy*(-1.13520398+yy*(1.48851587+yy*(-0.82215223+yy*0.17087277))))))))));
            } 
        }
        return erfc;
    }
    
    /**
     * Inverse complementary error function on (0, 2), returning infinities at and beyond the ends.
     * z>1 is folded by the symmetry erfcInv(z)=-erfcInv(2-z) through s=-1, and p=1-q is then the
     * matching erf value. Each range of p, q or x=sqrt(-log q) uses its own rational P/Q,
     * evaluated by Horner's rule and combined with a fixed Y. Example: alpha=0.05 gives q=0.05 and
     * x=1.731, takes the x<3 branch and returns about 1.386.
     */
    private double EF_erfcInv(double z){
        if (z<=0) return Double.POSITIVE_INFINITY;
        if (z >= 2) return Double.NEGATIVE_INFINITY;
        double q,p,s;
        if (z>1) {
            q = (2-z);
            p = 1 - q;
            s = -1;
        }
        else {
            p = 1-z;
            q = z;
            s = 1;
        }
        double result;

        if (p <= (0.5)) {
            // Evaluate  for 0 < p <= 0.5
            float Y = 0.0891314744949340820313f;
            double [] P = new double[8];
            P[0]=-0.000508781949658280665617;
            P[1]=-0.00836874819741736770379;
            P[2]=0.0334806625409744615033;
            P[3]=-0.0126926147662974029034;
            P[4]=-0.0365637971411762664006;
            P[5]=0.0219878681111168899165;
            P[6]=0.00822687874676915743155;
            P[7]=-0.00538772965071242932965;
            double [] Q = new double[10];
            Q[0]=1;
            Q[1]=-0.970005043303290640362;
            Q[2]=-1.56574558234175846809;
            Q[3]=1.56221558398423026363;
            Q[4]=0.662328840472002992063;
            Q[5]=-0.71228902341542847553;
            Q[6]=-0.0527396382340099713954;
            Q[7]=0.0795283687341571680018;
            Q[8]=-0.00233393759374190016776;
            Q[9]=0.000886216390456424707504;
            
            double g = p * (p + 10);
            double r = evaluate_polynomial(P,p)/evaluate_polynomial(Q,p);
            result=((g*Y) + (g*r));
        }
        else if (q >= 0.25)
        {
            //  Rational Approximation for 0.5 > q >= 0.25
            float Y = 2.249481201171875f;
            double[] P= new double[9];
            P[0]=-0.202433508355938759655;
            P[1]=0.105264680699391713354;
            P[2]=8.37050328343119927838;
            P[3]=17.6447298408374015486;
            P[4]=-18.8510648058714251895;
            P[5]=-44.6382324441786960818;
            P[6]=17.445385985570866523;
            P[7]=21.1294655448340526258;
            P[8]=-3.67192254707729348546;
            double [] Q = new double[9];
            Q[0]=1;
            Q[1]=6.24264124854247537712;
            Q[2]=3.9713437953343869095;
            Q[3]=-28.6608180499800029974;
            Q[4]=-20.1432634680485188801;
            Q[5]=48.5609213108739935468;
            Q[6]=10.8268667355460159008;
            Q[7]=-22.6436933413139721736;
            Q[8]=1.72114765761200282724;
            
            double g = Math.sqrt((-2 * Math.log(q)));
            double r = evaluate_polynomial(P,q-0.25)/evaluate_polynomial(Q,q-0.25);
            result=(g / (Y + r));
        }
        else
        {
            //  For q < 0.25
            double x = Math.sqrt((-Math.log(q)));
            // Each sub-branch evaluates its rational at x minus a fixed offset (1.125, 3, 6, 18 or
            // 44).
            if(x < 3){
                // Max error found: 1.089051e-20
                float Y = 0.807220458984375f;
                double []P = new double[11];
                P[0]=-0.131102781679951906451;
                P[1]=-0.163794047193317060787;
                P[2]=0.117030156341995252019;
                P[3]=0.387079738972604337464;
                P[4]=0.337785538912035898924;
                P[5]=0.142869534408157156766;
                P[6]=0.0290157910005329060432;
                P[7]=0.00214558995388805277169;
                P[8]=-0.679465575181126350155e-6;
                P[9]=0.285225331782217055858e-7;
                P[10]=-0.681149956853776992068e-9;
                double []Q = new double[8];
                Q[0]=1;
                Q[1]=3.46625407242567245975;
                Q[2]=5.38168345707006855425;
                Q[3]=4.77846592945843778382;
                Q[4]=2.59301921623620271374;
                Q[5]=0.848854343457902036425;
                Q[6]=0.152264338295331783612;
                Q[7]=0.0110592422934648920123;
                
                double r = evaluate_polynomial(P,x-1.125)/evaluate_polynomial(Q,x-1.125);
                result=((Y * x) + (r * x));
            }
            else if (x < 6)
            {
                // Max error found: 8.389174e-21
                float Y = 0.93995571136474609375f;
                double[]P = new double[9];
                P[0]=-0.0350353787183177984712;
                P[1]=-0.00222426529213447927281;
                P[2]=0.0185573306514231072324;
                P[3]=0.00950804701325919603619;
                P[4]=0.00187123492819559223345;
                P[5]=0.000157544617424960554631;
                P[6]=0.460469890584317994083e-5;
                P[7]=-0.230404776911882601748e-9;
                P[8]=0.266339227425782031962e-11;
                double [] Q = new double[7];
                Q[0]=1;
                Q[1]=1.3653349817554063097;
                Q[2]=0.762059164553623404043;
                Q[3]=0.220091105764131249824;
                Q[4]=0.0341589143670947727934;
                Q[5]=0.00263861676657015992959;
                Q[6]=0.764675292302794483503e-4;
                double r = evaluate_polynomial(P,x-3)/evaluate_polynomial(Q,x-3);
                result=((Y * x) + (r * x));
            }
            else if (x < 18)
            {
                // Max error found: 1.481312e-19
                float Y = 0.98362827301025390625f;
                double []P = new double[9];
                P[0]=-0.0167431005076633737133;
                P[1]=-0.00112951438745580278863;
                P[2]=0.00105628862152492910091;
                P[3]=0.000209386317487588078668;
                P[4]=0.149624783758342370182e-4;
                P[5]=0.449696789927706453732e-6;
                P[6]=0.462596163522878599135e-8;
                P[7]=-0.281128735628831791805e-13;
                P[8]=0.99055709973310326855e-16;
                double []Q = new double[7];
                Q[0]=1;
                Q[1]=0.591429344886417493481;
                Q[2]=0.138151865749083321638;
                Q[3]=0.0160746087093676504695;
                Q[4]=0.964011807005165528527e-3;
                Q[5]=0.275335474764726041141e-4;
                Q[6]=0.282243172016108031869e-6;
                double r = evaluate_polynomial(P,x-6)/evaluate_polynomial(Q,x-6);
                result=((Y * x) + (r * x));           
            }
            else if (x < 44)
            {
                // Max error found: 5.697761e-20
                float Y = 0.99714565277099609375f;
                double []P = new double[8];
                P[0]=-0.00249782127918981317988;
                P[1]=-0.779190719229053954292e-5;
                P[2]=0.254723037413027451751e-4;
                P[3]=0.162397777342510920873e-5;
                P[4]=0.396341011304801168516e-7;
                P[5]=0.411632831190944208473e-9;
                P[6]=0.145596286718675035587e-11;
                P[7]=-0.116765012397184275695e-17;

                double []Q = new double[7];
                Q[0]=1;
                Q[1]=0.207123112214422517181;
                Q[2]=0.0169410838120975906478;
                Q[3]=0.000690538265622684595676;
                Q[4]=0.145007359818232637924e-4;
                Q[5]=0.144437756628144157666e-6;
                Q[6]=0.509761276599778486139e-9;

                double r = evaluate_polynomial(P,x-18)/evaluate_polynomial(Q,x-18);
                result=((Y * x) + (r * x));           
            }
            else
            {
                // Max error found: 1.279746e-20
                float Y = 0.9994134902954101562f;
                double []P = new double[8];
                P[0]=-0.000539042911019078575891;
                P[1]=-0.28398759004727721098e-6;
                P[2]=0.899465114892291446442e-6;
                P[3]=0.229345859265920864296e-7;
                P[4]=0.225561444863500149219e-9;
                P[5]=0.947846627503022684216e-12;
                P[6]=0.135880130108924861008e-14;
                P[7]=-0.348890393399948882918e-21;

                double []Q = new double[7];
                Q[0]=1;
                Q[1]=0.0845746234001899436914;
                Q[2]=0.00282092984726264681981;
                Q[3]=0.468292921940894236786e-4;
                Q[4]=0.399968812193862100054e-6;
                Q[5]=0.161809290887904476097e-8;
                Q[6]=0.231558608310259605225e-11;

                double r = evaluate_polynomial(P,x-44)/evaluate_polynomial(Q,x-44);
                result=((Y * x) + (r * x));     
            }
        }
        return s*result;
    }

    /**
     * Horner's rule: poly[0] is the constant term and poly[count-1] the highest; the array must be
     * non-empty.
     */
    private double evaluate_polynomial(double []poly, double z){
        double sum;
        int count = poly.length;
        sum = poly[count-1];
        for(int i = count-2; i>=0; --i)
        {
            sum *= z;
            sum += poly[i];
        }
        return sum;
    }

    /**
     * The getters return the internal arrays, so a caller that writes to them changes this
     * object's results.
     */
    public double[] Get_X() {
        return x;
    }

    public double[] Get_Y() {
        return y;
    }

    public double Get_AUC() {
        return auc;
    }

    public double Get_SE() {
        return se;
    }

    public double[] Get_CI() {
        return ci;
    }

    public double Get_Pval() {
        return pval;
    }
}
